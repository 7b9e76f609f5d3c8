package my.com.fendavel.radiox.presentation.commons.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical LinearLayoutManager for lists whose adapter swaps its items while a layout pass runs
 * (paged lists): the pass that finds positions gone is dropped instead of crashing, and the next
 * pass lays out the new items.
 */
class LinearLayoutManagerWrapper(context: Context?) : LinearLayoutManager(context) {

    /**
     * Item animations are off, so a row changed in place is not animated from stale positions.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // The adapter changed under the layout pass; RecyclerView requests another one.
        }
    }
}
