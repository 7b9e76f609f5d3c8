package com.obleno.common.macro

/**
 * Player capabilities, as reported in the VAST [PLAYERCAPABILITIES] macro.
 */
enum class PlayerCapabilities(val rawValue: String) {
    SKIP("skip"),
    MUTE("mute"),
    FULLSCREEN("fullscreen")
}
