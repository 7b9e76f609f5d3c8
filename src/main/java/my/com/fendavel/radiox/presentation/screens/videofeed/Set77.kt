package my.com.fendavel.radiox.presentation.screens.videofeed

/**
 * Wraps the visibility flag into a VisibilityChanged view output, unchanged.
 */
internal object Set77 : (Boolean) -> VideoFeedViewModel.ViewOutput {
    override fun invoke(boolean: Boolean) : VideoFeedViewModel.ViewOutput {
        return VideoFeedViewModel.ViewOutput.VisibilityChanged(boolean)
    }
}
