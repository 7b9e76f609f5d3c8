/*
 * Pairs an episode list with a SwapIndices move, as the folder state's downloads emit.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import my.com.fendavel.radiox.core.models.AudioClipModel

class ReorderedEpisodes (
    val episodes: List<AudioClipModel>,
    val swapIndices: SwapIndices
)
