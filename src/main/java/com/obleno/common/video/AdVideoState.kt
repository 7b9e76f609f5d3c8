package com.obleno.common.video

/**
 * Size states of the view that shows a video ad.
 */
enum class AdVideoState {
    FULLSCREEN,
    EXPANDED,
    COLLAPSED,
    MINIMIZED,
    NORMAL
}
