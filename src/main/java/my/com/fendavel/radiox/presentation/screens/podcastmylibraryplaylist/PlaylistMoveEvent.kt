/*
 * Pairs a move's target and source positions; the constructor takes the target first.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

class PlaylistMoveEvent(
    val toIndex: Int,
    val fromIndex: Int
)
