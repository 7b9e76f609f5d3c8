/*
 * Turns a Unit signal into the Item.Refresh display item.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * Maps Unit into [PodcastViewModel.Item.Refresh].
 */
internal object UnitToRefresh : (Unit) -> Item {
    /**
     * Every call returns the single Item.Refresh object.
     */
    override fun invoke(unit: Unit): Item = Item.Refresh
}
