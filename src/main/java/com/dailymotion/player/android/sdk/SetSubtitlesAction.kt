/*
 * Hands the subtitles string to the web view's setSubtitles when a web view is present.
 */
package com.dailymotion.player.android.sdk

internal class SetSubtitlesAction(
    private val view: PlayerView,
    private val subtitles: String,
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.setSubtitles(subtitles)
    }
}
