/*
 * Wraps a Boolean in a VisibilityChanged output, so true becomes VisibilityChanged(true).
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal object Set77 : (Boolean) -> VideoFeedViewModel.Output {
    override fun invoke(boolean: Boolean) : VideoFeedViewModel.Output {
        return VideoFeedViewModel.Output.VisibilityChanged(boolean)
    }
}
