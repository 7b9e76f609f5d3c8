package my.com.fendavel.radiox.presentation.screens.videofeed

/**
 * Result of the like request is unused; MarkFeedLiked changes the local state.
 */
internal object UpdateLikeSuccess : (Unit) -> Unit {
    override fun invoke(t: Unit) {
    }
}
