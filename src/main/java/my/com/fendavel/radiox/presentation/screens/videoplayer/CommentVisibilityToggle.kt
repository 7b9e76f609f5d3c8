package my.com.fendavel.radiox.presentation.screens.videoplayer

import my.com.fendavel.radiox.R

/**
 * Flips comment visibility, updates the button icon to match, and returns the new state.
 */
class CommentVisibilityToggle (private val vpf: VideoPlayerFragment) : (Unit) -> Boolean {
    override fun invoke(p1: Unit): Boolean {
        vpf.isCommentsVisible = !vpf.isCommentsVisible
        if (vpf.isCommentsVisible) {
            vpf.binding.firstImageView.setImageResource(R.drawable.ic_comment_hightlight)
        } else {
            vpf.binding.firstImageView.setImageResource(R.drawable.ic_comment)
        }
        return vpf.isCommentsVisible
    }
}
