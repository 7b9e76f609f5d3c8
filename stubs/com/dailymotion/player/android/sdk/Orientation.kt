// Stand-in for the Dailymotion player SDK (com.dailymotion.player.android.sdk), which the registry
// does not serve. The screen orientation asked for with fullscreen.
package com.dailymotion.player.android.sdk

enum class Orientation { Landscape, Portrait }
