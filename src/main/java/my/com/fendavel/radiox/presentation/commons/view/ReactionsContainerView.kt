/*
 * Floats reaction images up from the bottom centre of this layout along a random curve, shrinking
 * and fading them, then removes each view when its animation ends. showReaction builds a rounded
 * square image view and has Picasso load the URL into it from the offline cache, with
 * ReactionImageCallback retrying over the network on error. It then adds the view and starts an
 * AnimatorSet of the path, scale and alpha animators from createAnimators. The path is built from
 * the layout's current width and height, so this layout must already be measured for the curve to
 * cover it.
 */
package my.com.fendavel.radiox.presentation.commons.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import kotlin.random.Random

import my.com.fendavel.radiox.R

class ReactionsContainerView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private fun createRandomPath(): Path {
        val path = Path()
        var height = this.height.toFloat()
        var width = this.width.toFloat()
        // The end x is a random 40% to 60% of the width; for example, a width of 1000 gives an end
        // point between 400 and 600.
        var xOffset = width * ((40..60).random(Random).toFloat() * 0.01f)
        var startX = width.div(2)
        var startY = height
        var cpX1 = startX.toFloat()
        // The control points sit at three quarters and one quarter of the height, so the curve
        // climbs from the bottom edge (startY = height) to the top (endY = 0).
        var cpY1 = height.times(0.75f)
        var cpX2 = startX.toFloat()
        var cpY2 = height.times(0.25f)
        var endX = xOffset
        var endY = 0f
        // For 5 of the 11 possible rolls (6 to 10), the first control point bends left and the
        // second right; otherwise the reverse. Either way the curve is an S-shape offset by up to
        // 75 px.
        if ((0..10).random(Random) > 5) {
            cpX1 = startX - (0..75).random(Random)
            cpX2 = startX + (0..75).random(Random)
        } else {
            cpX1 = startX + (0..75).random(Random)
            cpX2 = startX - (0..75).random(Random)
        }

        path.moveTo(startX.toFloat(), startY)
        path.cubicTo(cpX1, cpY1, cpX2, cpY2, endX, endY)
        return path
    }

    private fun createAnimators(
        view: ImageView,
        duration: Long
    ): List<Animator> {

        // Drives the view's X and Y properties together along the path, so the view's top-left
        // corner, not its centre, follows the curve.
        val translationAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "X", "Y", createRandomPath()).apply {
                setDuration(duration)
                interpolator = DecelerateInterpolator()
                setAutoCancel(true)
            }

        // Scale and alpha animate from the view's current values to the target: the view shrinks
        // to 20% and fades only to 0.8.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, SCALE_X, 0.2f).apply {
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            setAutoCancel(true)
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(view, SCALE_Y, 0.2f).apply {
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            setAutoCancel(true)
        }

        val alphaAnimator = ObjectAnimator.ofFloat(view, ALPHA, 0.8f).apply {
            setDuration(duration)
            interpolator = DecelerateInterpolator()
            setAutoCancel(true)
        }

        val animators = mutableListOf<Animator>(
            translationAnimator,
            scaleXAnimator,
            scaleYAnimator,
            alphaAnimator
        )
        return animators
    }

    private fun createReactionView(imageUrl: String): ImageView {
        val searchView = ShapeableImageView(context)
        // Reads only the offline cache at first; on failure the callback reloads the same URL with
        // the default network policy.
        Picasso.get().load(imageUrl).networkPolicy(NetworkPolicy.OFFLINE)
            .into(searchView, ReactionImageCallback(imageUrl, searchView))
        val radius = searchView.resources.getDimension(R.dimen.reaction_image_radius)
        val shapeAppearanceModel: ShapeAppearanceModel = searchView.shapeAppearanceModel.toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, radius)
            .build()
        // Square size comes from reaction_size, with a left margin only.
        val layoutParam = LinearLayout.LayoutParams(
            searchView.resources.getDimensionPixelSize(R.dimen.reaction_size),
            searchView.resources.getDimensionPixelSize(R.dimen.reaction_size)
        )
        layoutParam.setMargins(
            searchView.resources.getDimensionPixelSize(R.dimen.reaction_horizontal_margin),
            0, 0, 0
        )
        searchView.shapeAppearanceModel = shapeAppearanceModel
        searchView.layoutParams = layoutParam
        return searchView
    }

    fun showReaction(imageUrl: String) {

        // The duration is a random whole number of seconds from 1.5 s to 11.5 s; for example, a
        // roll of 3 gives 4500 ms.
        val animationDuration = 1500L + (0..10).random(Random) * 1000L
        val searchView = createReactionView(imageUrl)
        val listAnimator: List<Animator> = createAnimators(searchView, animationDuration)
        // Setting duration and interpolator on the set overrides the values already given to each
        // child animator.
        val animationSet = AnimatorSet().apply {
            playTogether(listAnimator)
            duration = animationDuration
            interpolator = DecelerateInterpolator()
        }
        // The view is added before the set starts, and the end listener removes it, so finished
        // reactions do not accumulate in the layout.
        addView(searchView)
        animationSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(searchView)
            }
        })
        animationSet.start()
    }

    /** Falls back to a network load when the image is not in the offline cache. */
    class ReactionImageCallback(
        private val imageUrl: String,
        private val view: ShapeableImageView
    ) : Callback {

        override fun onSuccess() {
        }

        override fun onError(e: Exception?) {
            // The retry has no callback, so a second failure goes unhandled and the view stays
            // empty.
            Picasso.get().load(imageUrl).into(view)
        }
    }
}
