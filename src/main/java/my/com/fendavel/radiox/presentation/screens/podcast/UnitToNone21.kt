/*
 * Turns a Unit signal into the Item.None display item.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * Same as [UnitToNone19]
 */
internal object UnitToNone21 : (Unit) -> Item {
    /**
     * Gives the same result as UnitToNone19.
     */
    override fun invoke(unit: Unit): Item = Item.None
}
