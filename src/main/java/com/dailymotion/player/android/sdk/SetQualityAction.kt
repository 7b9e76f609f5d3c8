/*
 * Hands the quality string to the web view's setQuality when a web view exists.
 */
package com.dailymotion.player.android.sdk

internal class SetQualityAction(
    private val view: PlayerView,
    private val quality: String,
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.setQuality(quality)
    }
}
