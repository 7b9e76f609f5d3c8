// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. Why a player could not be set up.
package com.dailymotion.player.android.sdk.webview.error

open class PlayerError(val code: String?, val title: String, val message: String)
