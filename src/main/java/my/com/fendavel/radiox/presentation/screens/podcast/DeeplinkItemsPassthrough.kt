/*
 * Returns the display item list it is given, unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Item

/**
 * 1. Pass the current display items
 */
internal object DeeplinkItemsPassthrough : (List<Item>) -> Iterable<Item> {
    /**
     * Returns the same list instance rather than a copy.
     */
    override fun invoke(items: List<Item>): Iterable<Item> = items
}
