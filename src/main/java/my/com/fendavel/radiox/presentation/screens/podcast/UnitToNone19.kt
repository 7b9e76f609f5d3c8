/*
 * Turns a Unit signal into the Item.None display item.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * Maps Unit into [PodcastViewModel.Item.None].
 */
internal object UnitToNone19 : (Unit) -> Item {
    /**
     * Every call returns the single Item.None object.
     */
    override fun invoke(unit: Unit): Item = Item.None
}
