/*
 * Flips the fragment's comment-visibility flag on each call, shows the highlighted comment icon
 * when the flag becomes true and the plain icon otherwise, and returns the new flag.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import my.com.fendavel.radiox.R

class CommentVisibilityToggle (private val fragment: VideoPlayerFragment) : (Unit) -> Boolean {
    override fun invoke(p1: Unit): Boolean {
        fragment.isCommentsVisible = !fragment.isCommentsVisible
        if (fragment.isCommentsVisible) {
            fragment.binding.firstImageView.setImageResource(R.drawable.ic_comment_hightlight)
        } else {
            fragment.binding.firstImageView.setImageResource(R.drawable.ic_comment)
        }
        return fragment.isCommentsVisible
    }
}
