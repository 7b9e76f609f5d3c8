package app.adapters

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

// Class responsible for handling the reverse looping of a scale animation.
class ScaleAnimationLoopReverseListener(private val view: View, private val nextAnimation: ScaleAnimation) : Animation.AnimationListener {

    /**
     * This is the mirror of ScaleAnimationLoopListener: restarting the growing half here closes
     * the loop, so each half restarts the other indefinitely.
     */
    override fun onAnimationEnd(animation: Animation) {
        // Once the current animation finishes, trigger the next animation.
        view.startAnimation(nextAnimation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        // No specific actions needed on animation repeat.
    }

    override fun onAnimationStart(animation: Animation) {
        // No specific actions needed on animation start.
    }

}
