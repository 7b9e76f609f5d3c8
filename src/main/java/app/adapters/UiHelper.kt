/*
 * Static helpers for views: looping and pop-in scale animations, rounded backgrounds and outline
 * clipping, visibility setters, toggling of system bars and the action bar, dp conversion,
 * measuring the most visible RecyclerView item, and picking a density bucket. The shared state is
 * a StagingConfig created at first use. Its isLoggingEnabled result, read through isTabletDevice,
 * turns off pulseView and animateImageIn and forces progress bars to GONE in setVisibilityState.
 * enterFullscreen and exitFullscreen first write decor flags and then call the matching bar
 * methods, so changes made by those methods win.
 */
package app.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.LruCache
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.config.StagingConfig
import decoration.Spacing
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication

class UiHelper {

    companion object {

        private var cachedDeviceChecker: AppConfig? = null

        /**
         * The config is built once with the application context, which is null when the instance
         * is null. Later calls reuse the cached object.
         */
        private fun ensureDeviceChecker(): AppConfig {
            if (cachedDeviceChecker == null) {
                cachedDeviceChecker = StagingConfig(RadioXApplication.instance?.applicationContext)
            }
            return cachedDeviceChecker!!
        }

        /**
         * Returns the checker's isLoggingEnabled value. Callers below treat true as the signal to
         * skip animations.
         */
        private fun isTabletDevice(): Boolean {
            return ensureDeviceChecker().isLoggingEnabled()
        }

        /**
         * Runs two 700 ms scale animations that start each other when they end. The view keeps
         * pulsing between 0.7 and 1.2 of its size until another animation replaces it.
         */
        fun pulseView(view: View) {
            if (isTabletDevice()) return

            val duration = 700L
            val shrinkFactor = 0.7f
            val growFactor = 1.2f
            val pivot = Animation.RELATIVE_TO_SELF

            // Scales from 0.7 to 1.2 around the centre, where 0.5 relative to self is the
            // midpoint. fillAfter holds the end scale, so the next animation starts where this one
            // stopped.
            val animDiminish = ScaleAnimation(shrinkFactor, growFactor, shrinkFactor, growFactor, pivot, 0.5f, pivot, 0.5f).apply {
                this.duration = duration
                fillAfter = true
            }

            val animBloat = ScaleAnimation(growFactor, shrinkFactor, growFactor, shrinkFactor, pivot, 0.5f, pivot, 0.5f).apply {
                this.duration = duration
                fillAfter = true
            }

            // Each listener starts the other animation on end, forming a loop with no count to
            // stop it.
            animDiminish.setAnimationListener(ScaleAnimationLoopListener(view, animBloat))
            animBloat.setAnimationListener(ScaleAnimationLoopReverseListener(view, animDiminish))

            view.startAnimation(animDiminish)
        }


        /**
         * Sets the play drawable, then grows it from zero to full scale on both axes over 400 ms.
         * The overshoot makes it briefly pass 1.0 before settling.
         */
        fun animateImageIn(view: ImageView) {
            if (isTabletDevice()) return

            val animation = AnimatorSet()
            val interpolator = OvershootInterpolator()

            view.setImageResource(R.drawable.vector_master_play)

            val flipToElevated = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f).setDuration(400)
            val flipToSideways = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f).setDuration(400)

            flipToElevated.interpolator = interpolator
            flipToSideways.interpolator = interpolator

            animation.playTogether(flipToSideways, flipToElevated)
            animation.start()
        }

        /**
         * The 1 px stroke uses the fill colour, so the edge matches the fill.
         */
        fun applyRoundedBackground(view: View, bgColor: Int, radius: Float) {
            val shapeDrawable = GradientDrawable()

            shapeDrawable.shape = GradientDrawable.RECTANGLE
            shapeDrawable.cornerRadius = radius
            shapeDrawable.setColor(bgColor)
            shapeDrawable.setStroke(1, bgColor)

            view.background = shapeDrawable
        }

        /**
         * Shows a share row when its option is offered and hides it otherwise.
         */
        fun setRowChecked(view: View, checked: Boolean) {
            view.visibility = if (checked) View.VISIBLE else View.GONE
        }

        /**
         * Content drawn outside the rounded outline is clipped. The outline providers need API 21.
         */
        fun applyRoundedClip(view: View, radius: Float) {
            val provider = OutlineRoundRectProvider(radius)
            view.outlineProvider = provider
            view.clipToOutline = true
        }

        /**
         * Because the outline extends below the view, only the top corners appear rounded.
         */
        fun applyClipOutline(view: View, radius: Float) {
            val outlineBottomRounded = OutlineBottomRoundRectProvider(radius)
            view.outlineProvider = outlineBottomRounded
            view.clipToOutline = true
        }

        /**
         * Lets content draw behind the system bars and hides only the status bar. A swipe shows it
         * briefly. FLAG_SECURE blocks screenshots of the window until showSystemBars clears it.
         */
        fun hideSystemBars(activity: AppCompatActivity) {
            val preventLayoutResize = false

            WindowCompat.setDecorFitsSystemWindows(activity.window, preventLayoutResize)
            val windowInsetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

            hideActionBar(activity)
        }

        /**
         * Undoes hideSystemBars. It then replaces systemUiVisibility with
         * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR alone, dropping any flags set earlier.
         */
        fun showSystemBars(activity: AppCompatActivity) {
            val preventLayoutResize = true

            WindowCompat.setDecorFitsSystemWindows(activity.window, preventLayoutResize)
            WindowInsetsControllerCompat(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.statusBars())

            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        fun hideActionBar(activity: AppCompatActivity) {
            activity.supportActionBar?.hide()
        }

        fun showActionBar(activity: AppCompatActivity) {
            activity.supportActionBar?.show()
        }

        fun enterFullscreen(activity: AppCompatActivity) {
            // showSystemBars below assigns systemUiVisibility again, so only
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR remains in the end.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            showActionBar(activity)
            showSystemBars(activity)
        }

        /**
         * Sets immersive sticky flags that hide the status and navigation bars. hideSystemBars
         * then also sets FLAG_SECURE and hides the action bar a second time.
         */
        fun exitFullscreen(activity: AppCompatActivity) {
            activity.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)

            hideActionBar(activity)
            hideSystemBars(activity)
        }

        private val maxMemoryKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        private val cacheSizeKb = maxMemoryKb

        private val bitmapCache = object : LruCache<String, Bitmap>(cacheSizeKb) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                return bitmap.byteCount / 1024
            }
        }

        /**
         * Reads system resources, so no Context is needed.
         */
        fun getScreenWidth(): Int {
            return Resources.getSystem().displayMetrics.widthPixels
        }

        fun getScreenHeight(): Int {
            return Resources.getSystem().displayMetrics.heightPixels
        }

        /**
         * VISIBLE when [visible], else GONE.
         */
        fun setVisible(view: View?, visible: Boolean) {
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun setViewVisible(view: View, visible: Boolean) = setVisible(view, visible)

        fun setViewVisibility(view: View?, visible: Boolean) = setVisible(view, visible)

        /** The same as setVisible(view, visible), called on the view. */
        @JvmName("setVisibleOnView")
        fun View.setVisible(visible: Boolean) = setVisible(this, visible)

        /** Fades the view in when [visible], else hides it (GONE) at once. */
        fun animateVisibility(view: View, visible: Boolean) {
            // Cancelling first stops a running property animation from carrying on after the state
            // changes.
            view.animate().cancel()
            if (!visible) {
                view.visibility = View.GONE
            } else if (view.visibility != View.VISIBLE) {
                // The fade starts from fully transparent, so the view never flashes at its old
                // alpha.
                view.alpha = 0f
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).setDuration(200L)
            }
        }

        /**
         * When hidden, isGone picks GONE or INVISIBLE. For example, (false, false) gives
         * INVISIBLE. A ProgressBar is forced to GONE whenever isTabletDevice is true, whatever
         * isVisible says.
         */
        fun setVisibilityState(view: View?, isVisible: Boolean, isGone: Boolean = true) {
            if (isTabletDevice() && view is ProgressBar) {
                view?.visibility = View.GONE
            } else {
                view?.visibility = if (isVisible) View.VISIBLE else if (isGone) View.GONE else View.INVISIBLE
            }
        }

        /** The same as [setVisibilityState]. */
        fun setVisibility(view: View?, isVisible: Boolean, isGone: Boolean = true) =
            setVisibilityState(view, isVisible, isGone)

        /**
         * Uses the system density and truncates. For example, 10 dp at density 2.625 gives 26.25,
         * which becomes 26.
         */
        fun dpToPixels(dp: Int): Int {
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        /**
         * Converts using the given context's display metrics and truncates toward zero. For
         * example, 1.5 dp at density 2.0 gives 3.
         */
        fun dipToPx(context: Context, valueInDp: Float): Int {
            val metrics = context.resources.displayMetrics
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics)
            return px.toInt()
        }

        fun dipToPxInt(context: Context, valueInDp: Int): Int {
            val metrics = context.resources.displayMetrics
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp.toFloat(), metrics)
            return px.toInt()
        }

        /**
         * Works like the context version but uses system display metrics.
         */
        fun dipToPx(valueInDp: Float): Int {
            val metrics = Resources.getSystem().displayMetrics
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics)
            return px.toInt()
        }

        fun dipToPxInt(valueInDp: Int): Int {
            val metrics = Resources.getSystem().displayMetrics
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp.toFloat(), metrics)
            return px.toInt()
        }

        /**
         * Scores each laid-out position from first to last visible by the percentage of it on
         * screen, then returns the best one. Any layout manager other than LinearLayoutManager
         * gives NO_POSITION. When nothing is visible, first and last are both -1, and the single
         * pass returns -1.
         */
        fun findMostVisibleItem(recyclerView: RecyclerView): Int {
            with(recyclerView) {
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val layoutManager = layoutManager as LinearLayoutManager
                    var indexVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    val parentGlobalRect = Rect()
                    getGlobalVisibleRect(parentGlobalRect)

                    var maxVisibleArea = 0
                    var mostVisibleIndex = indexVisible

                    while (indexVisible <= lastVisiblePosition) {
                        val viewVisibility = Rect()
                        layoutManager.findViewByPosition(indexVisible)?.getGlobalVisibleRect(viewVisibility)
                        // A position with no view gets an empty rect and height 1.
                        var viewHeight = layoutManager.findViewByPosition(indexVisible)?.height ?: 1
                        // Avoid dividing by zero for items that have not been measured yet
                        if (viewHeight == 0) viewHeight = 1
                        // With the parent spanning 0 to 1000 and an item spanning 900 to 1200 at
                        // height 300, the bottom branch gives (1000-900)*100/300 = 33. An item
                        // spanning -100 to 200 at height 300 gives (200-0)*100/300 = 66.
                        val visiblePortion = if (viewVisibility.bottom >= parentGlobalRect.bottom) (parentGlobalRect.bottom - viewVisibility.top) * 100 / viewHeight else (viewVisibility.bottom - parentGlobalRect.top) * 100 / viewHeight

                        // Values over 100 are capped. An item spanning 400 to 600 at height 200
                        // would score 300, so several fully shown items can all score 100.
                        val visibleArea = if (visiblePortion <= 100) visiblePortion else 100

                        // The strict > keeps the earliest position on ties.
                        if (visibleArea > maxVisibleArea) {
                            maxVisibleArea = visibleArea
                            mostVisibleIndex = indexVisible
                        }

                        if (indexVisible == lastVisiblePosition) {
                            // This return is the normal exit, so the loop never runs past the last
                            // visible position.
                            return mostVisibleIndex
                        }

                        indexVisible++
                    }

                    // Reached only when the first position is greater than the last, in which case
                    // the first is returned.
                    return indexVisible
                }
            }

            return RecyclerView.NO_POSITION
        }

        fun createDefaultSpacing(): Spacing {
            return Spacing(40, 1)
        }

        /**
         * Blurs an age-sensitive label the way createDefaultSpacing blurs its image; any other
         * label is drawn plain.
         */
        fun applyStyle(label: android.widget.TextView, ageSensitive: Boolean) {
            // BlurMaskFilter needs a software layer, because hardware rendering ignores it. Plain
            // labels go back to no layer.
            label.setLayerType(if (ageSensitive) View.LAYER_TYPE_SOFTWARE else View.LAYER_TYPE_NONE, null)
            // The blur radius is a third of the text size. For example, 30 px text gets a 10 px
            // blur.
            label.paint.maskFilter = if (ageSensitive) android.graphics.BlurMaskFilter(label.textSize / 3, android.graphics.BlurMaskFilter.Blur.NORMAL) else null
            label.invalidate()
        }

        /**
         * Rounds known densities up to a standard bucket: 213 goes to HIGH, 260–300 to XHIGH and
         * 340–440 to XXHIGH. Anything else goes to DENSITY_XXXHIGH, including a null context and
         * unlisted values such as 200 or 560.
         */
        fun getDpiBucket(context: Context?): Int {
            val densityDpi = context?.resources?.displayMetrics?.densityDpi

            return when(densityDpi) {
                DisplayMetrics.DENSITY_LOW -> DisplayMetrics.DENSITY_LOW
                DisplayMetrics.DENSITY_MEDIUM -> DisplayMetrics.DENSITY_MEDIUM
                DisplayMetrics.DENSITY_TV -> DisplayMetrics.DENSITY_HIGH
                DisplayMetrics.DENSITY_HIGH -> DisplayMetrics.DENSITY_HIGH

                DisplayMetrics.DENSITY_260 -> DisplayMetrics.DENSITY_XHIGH
                DisplayMetrics.DENSITY_280 -> DisplayMetrics.DENSITY_XHIGH
                DisplayMetrics.DENSITY_300 -> DisplayMetrics.DENSITY_XHIGH
                DisplayMetrics.DENSITY_XHIGH -> DisplayMetrics.DENSITY_XHIGH

                DisplayMetrics.DENSITY_340 -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_360 -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_400 -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_420 -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_440 -> DisplayMetrics.DENSITY_XXHIGH
                DisplayMetrics.DENSITY_XXHIGH -> DisplayMetrics.DENSITY_XXHIGH
                else -> DisplayMetrics.DENSITY_XXXHIGH
            }
        }

        fun performHapticTick(view: View?) {
            // FLAG_IGNORE_GLOBAL_SETTING asks for the tick even when the user's global haptic
            // setting is off. A null view does nothing.
            view?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }
}
