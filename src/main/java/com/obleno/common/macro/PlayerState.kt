package com.obleno.common.macro

/**
 * Player states, as reported in the VAST [PLAYERSTATE] macro.
 */
enum class PlayerState(val rawValue: String) {
    MUTED("muted"),
    FULLSCREEN("fullscreen"),
    EXPANDED("expanded"),
    COLLAPSED("collapsed"),
    MINIMIZED("minimized"),
    NORMAL("normal"),
    FOREGROUND("foreground"),
    BACKGROUND("background")
}
