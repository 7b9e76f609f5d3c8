/*
 * Builds a full-screen, non-cancelable modal that shows an in-app message described by
 * InAppNotificationParams: a tinted backdrop around a rounded card holding a title, web-loaded
 * media, body text and a set of buttons. onCreate creates every view in code, attaches them, then
 * checks each configured color against a hex pattern and substitutes a fixed fallback before
 * applying it. Each button tap goes through ButtonClickListener, which reports either a dismiss or
 * the button's id to the Listener given to setListener. That listener is held weakly, so callbacks
 * are dropped once its owner is collected.
 */
package com.obleno.obfuscated.inappdialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.view.setPadding

import com.obleno.interactivead.internal.action.Action
import com.obleno.interactivead.internal.model.InAppButton
import com.obleno.interactivead.internal.model.InAppNotificationParams

import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * The fullscreen translucent theme lets the backdrop color set in onCreate cover the whole screen.
 */
class InAppNotificationDialog(activity: Activity, private val params: InAppNotificationParams) :
    Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    companion object {
        /**
         * Matches "#" followed by exactly six or three hex digits, such as "#3E80A4" or "#FFF".
         * Eight-digit alpha forms or a missing "#" fail, and each caller then uses its own
         * fallback.
         */
        private val HEX_COLOR_PATTERN = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
    }

    /**
     * These views are assigned only in onCreate, so reading them, or calling addMediaToContainer,
     * before the dialog is created throws UninitializedPropertyAccessException.
     */
    @VisibleForTesting
    internal lateinit var notificationContainer: LinearLayout
    @VisibleForTesting
    internal lateinit var notificationSmallContainer: LinearLayout
    @VisibleForTesting
    internal lateinit var titleTextView: TextView
    @VisibleForTesting
    internal lateinit var mediaWebView: WebView
    @VisibleForTesting
    internal lateinit var contentTextView: TextView
    @VisibleForTesting
    internal lateinit var buttonContainer: LinearLayout
    /**
     * Stays null until setListener is called, and clicks before that are ignored.
     */
    private var listener: WeakReference<Listener>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Runs before setContentView further down, which it must do to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Back presses and outside taps do nothing, and nothing in this class calls dismiss.
        setCancelable(false)

        // first Container for transparent background
        notificationContainer = LinearLayout(context)
        // Paddings and margins throughout are raw pixels, not dp, so spacing varies with screen
        // density.
        notificationContainer.setPadding(40, 40, 40, 40)
        notificationContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        notificationContainer.gravity = Gravity.CENTER

        // content container
        notificationSmallContainer = LinearLayout(context)
        // The drawable is found by name in the host app's package at runtime, so that app must
        // ship it. Only a shape drawable yields the GradientDrawable the styling below needs.
        val drawableId = context.resources.getIdentifier("small_container_background", "drawable", context.packageName)
        notificationSmallContainer.background = ContextCompat.getDrawable(context, drawableId)

        notificationSmallContainer.gravity = Gravity.CENTER
        notificationSmallContainer.orientation = LinearLayout.VERTICAL
        notificationSmallContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        notificationContainer.addView(notificationSmallContainer)

        titleTextView = TextView(context)
        titleTextView.setPadding(10, 40, 10, 20)
        titleTextView.gravity = Gravity.CENTER

        mediaWebView = WebView(context)
        val mediaLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        mediaLayoutParams.setMargins(50, 20, 50, 20)
        mediaWebView.layoutParams = mediaLayoutParams

        contentTextView = TextView(context)
        contentTextView.setPadding(50, 20, 50, 40)

        buttonContainer = LinearLayout(context)

        notificationSmallContainer.addView(titleTextView)
        notificationSmallContainer.addView(mediaWebView)
        notificationSmallContainer.addView(contentTextView)
        notificationSmallContainer.addView(buttonContainer)

        // All children are attached before this call, so the colors and text set afterwards act on
        // views already in the window.
        setContentView(notificationContainer)

        // Apply colors and properties
        // Validate and apply colors
        val backdropColor =
            if (HEX_COLOR_PATTERN.matcher(params.layout.backdropColor).matches()) params.layout.backdropColor else "#000000"
        // backdropAlpha is a fraction turned into 0 to 255, e.g. 0.5 gives 127 because toInt
        // truncates 127.5. A value above 1 or below 0 gives an alpha out of range, which
        // setAlphaComponent rejects with IllegalArgumentException.
        val backdropColorWithAlpha =
            ColorUtils.setAlphaComponent(backdropColor.toColorInt(), (params.layout.backdropAlpha * 255).toInt())
        notificationContainer.setBackgroundColor(backdropColorWithAlpha)

        val notificationContainerBackgroundColor =
            if (HEX_COLOR_PATTERN.matcher(params.layout.backgroundColor)
                    .matches()
            ) params.layout.backgroundColor else "#3E80A4"

        val notificationContainerBackgroundWithAlpha =
            ColorUtils.setAlphaComponent(
                notificationContainerBackgroundColor.toColorInt(),
                (params.layout.alpha * 255).toInt()
            )

        val notificationContainerBorderColor =
            if (HEX_COLOR_PATTERN.matcher(params.layout.borderColor)
                    .matches()
            ) params.layout.borderColor else "#4C91B8"

        val notificationSmallContainerBackground = notificationSmallContainer.background
        // If the card background is not a GradientDrawable, the configured color, corners and
        // border are not applied and the drawable keeps its own look.
        if (notificationSmallContainerBackground is GradientDrawable) {
            val roundCorner = params.layout.roundCorners.toFloat()
            notificationSmallContainerBackground.apply {
                setColor(notificationContainerBackgroundWithAlpha)
                cornerRadius = roundCorner
                // A null borderWidth gives a zero-width stroke, so no border shows.
                setStroke(params.layout.borderWidth?.toInt() ?: 0, notificationContainerBorderColor.toColorInt())
            }
        }

        // Title
        params.title?.let {
            titleTextView.text = it.text
            val color = if (HEX_COLOR_PATTERN.matcher(it.color).matches()) it.color else "#FFFFFF"
            titleTextView.setTextColor(color.toColorInt())
        }

        addMediaToContainer()

        // Content
        params.inAppText?.let {

            contentTextView.visibility = View.VISIBLE
            contentTextView.text = it.content
            // TextView.setTextSize(float) reads the size in sp.
            contentTextView.textSize = it.size.toFloat()
            val color = if (HEX_COLOR_PATTERN.matcher(it.color).matches()) it.color else "#FFFFFF"
            contentTextView.setTextColor(color.toColorInt())
            val alignment = it.alignment
            // Matching is case-sensitive, so "Left" or any other unknown value falls to
            // FILL_HORIZONTAL.
            val gravity = when (alignment) {
                "left" -> Gravity.START
                "center" -> Gravity.CENTER
                "right" -> Gravity.END
                else -> Gravity.FILL_HORIZONTAL
            }
            contentTextView.gravity = gravity
        }

        // Buttons
        val buttons = mutableListOf<Button>()
        buttonContainer.removeAllViews() // Clear if needed
        var index = 0
        for (buttonParam in params.buttons) {
            val buttonView = Button(context)
            buttonView.text = buttonParam.text
            val drawableId =
                context.resources.getIdentifier("button_background", "drawable", context.packageName)
            val buttonDrawable = ContextCompat.getDrawable(context, drawableId)
            val roundCorner = params.layout.roundCorners.toFloat()

            if (buttonDrawable is GradientDrawable) {
                buttonDrawable.setStroke(1, notificationContainerBorderColor.toColorInt()) // Add stroke and color
                // cornerRadii pairs run top-left, top-right, bottom-right, bottom-left. With three
                // or more buttons stacked vertically, only the last rounds both bottom corners.
                // With two side by side, index 0 rounds bottom-left and index 1 bottom-right. A
                // single button rounds only its bottom-left.
                if (params.buttons.size > 2) {
                    if (index == params.buttons.size - 1) {
                        (buttonDrawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, roundCorner, roundCorner, roundCorner, roundCorner) // Bottom corners
                    }
                } else {
                    when (index) {
                        0 -> (buttonDrawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, roundCorner, roundCorner) // Bottom left
                        1 -> (buttonDrawable.mutate() as GradientDrawable).cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, roundCorner, roundCorner, 0f, 0f) // Bottom right
                    }
                }
            }
            buttonView.background = buttonDrawable

            buttonView.setPadding(45)
            val color = if (HEX_COLOR_PATTERN.matcher(buttonParam.color).matches()) buttonParam.color else "#FFFFFF"
            buttonView.setTextColor(color.toColorInt())
            // The listener gets the dialog itself, so it reads the current listener at tap time
            // rather than when the button is built.
            buttonView.setOnClickListener(ButtonClickListener(buttonParam, this, index, buttons))

            buttons.add(buttonView)
            index++
        }

        // Each button gets weight 1 against a sum equal to the count, so they share the space
        // equally. Three or more stack vertically and fewer sit side by side, the same split the
        // corner logic uses.
        buttonContainer.weightSum = buttons.size.toFloat()
        buttonContainer.orientation =
            if (buttons.size >= 3) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        // One LayoutParams instance is shared by all buttons.
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
            )

        for (button in buttons) {
            button.layoutParams = layoutParams
            buttonContainer.addView(button)
        }
    }

    /**
     * Overview mode plus a wide viewport scale the page to the view's width. A plain WebViewClient
     * keeps link navigation inside this WebView instead of handing it to another app. If there is
     * no media or no url, the view stays blank, and any exception from loadUrl is swallowed.
     */
    @VisibleForTesting
    internal fun addMediaToContainer() {
        mediaWebView.settings.loadWithOverviewMode = true
        mediaWebView.settings.useWideViewPort = true
        mediaWebView.webViewClient = WebViewClient()
        params.media?.let {
            try {
                it.url?.let { url ->
                    mediaWebView.loadUrl(url)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Replaces any earlier listener. It can be called before or after the dialog is shown, since
     * clicks read it when they happen.
     */
    fun setListener(listener: Listener) {
        this.listener = WeakReference(listener)
    }

    interface Listener {
        fun onButtonClick(id: Int)
        fun onDismissButtonClick()
    }

    /**
     * position and allButtons are accepted but not used by onClick.
     */
    private class ButtonClickListener(
        private val button: InAppButton,
        private val dialog: InAppNotificationDialog,
        position: Int,
        allButtons: List<Button>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // A missing actionType counts as NONE, so such a button is reported through
            // onButtonClick with its id. Only IN_APP_NOTIFICATION_DISMISS routes to
            // onDismissButtonClick.
            val actionId = button.actionType?.id ?: Action.ActionId.NONE
            if (actionId == Action.ActionId.IN_APP_NOTIFICATION_DISMISS) {
                dialog.listener?.get()?.onDismissButtonClick()
            } else {
                dialog.listener?.get()?.onButtonClick(button.id)
            }
        }

    }
}
