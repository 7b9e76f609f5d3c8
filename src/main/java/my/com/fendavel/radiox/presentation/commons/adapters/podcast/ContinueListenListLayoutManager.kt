package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

// Horizontal layout manager with predictive item animations disabled
class ContinueListenListLayoutManager(context: Context): LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
  /**
   * Returning false stops RecyclerView from running a predictive pre-layout pass for this
   * horizontal list.
   */
  override fun supportsPredictiveItemAnimations(): Boolean {
    return false
  }
}
