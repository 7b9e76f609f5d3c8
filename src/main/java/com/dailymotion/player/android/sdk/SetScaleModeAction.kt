/*
 * Passes the scale mode string to the web view, through the same setter ApplyParametersAction
 * uses.
 */
package com.dailymotion.player.android.sdk

internal class SetScaleModeAction(
    private val view: PlayerView,
    private val scaleMode: String,
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.setScaleMode(scaleMode)
    }
}
