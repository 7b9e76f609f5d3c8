package app.adapters

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

// This class is intended to handle looping of scale animation.
class ScaleAnimationLoopListener(private val view: View, private val nextAnimation: ScaleAnimation) : Animation.AnimationListener {

    /**
     * Starting the paired animation here makes the pulse repeat; it stops only when the view's
     * animation is cleared or replaced.
     */
    override fun onAnimationEnd(animation: Animation) {
        // After the current animation ends, start the next one.
        view.startAnimation(nextAnimation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        // No action needed on animation repeat.
    }

    override fun onAnimationStart(animation: Animation) {
        // No action needed on animation start.
    }

}
