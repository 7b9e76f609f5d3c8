/*
 * Lays out items in a vertical linear list. The list scrolls vertically only while the given
 * fragment reports its sheet as expanded, and this is checked again on each scroll query.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class PodcastLatestLayoutManager(private val fragment: PodcastFragment, context: Context): LinearLayoutManager(context) {

    override fun canScrollVertically() = fragment.isSheetExpanded()

}
