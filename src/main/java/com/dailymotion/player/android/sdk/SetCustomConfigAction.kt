/*
 * Hands the custom config map to the web view, or does nothing without one.
 */
package com.dailymotion.player.android.sdk

internal class SetCustomConfigAction(
    private val view: PlayerView,
    private val config: Map<String, String>,
) : (() -> Unit) {

    override fun invoke() {
        view.playerWebView?.setCustomConfig(config)
    }
}
