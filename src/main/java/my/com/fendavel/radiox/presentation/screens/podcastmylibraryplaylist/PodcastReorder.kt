/*
 * Bundles a podcast list with the SwapIndices of a move; as a data class it compares by value.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices

import my.com.fendavel.radiox.core.models.PodcastModel

data class PodcastReorder(
    val podcasts: List<PodcastModel>,
    val swapIndices: SwapIndices)
