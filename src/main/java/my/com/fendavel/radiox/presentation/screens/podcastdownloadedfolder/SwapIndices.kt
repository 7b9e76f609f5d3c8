/*
 * Positional construction takes toIndex first, then fromIndex.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

class SwapIndices (
    val toIndex: Int,
    val fromIndex: Int
)
