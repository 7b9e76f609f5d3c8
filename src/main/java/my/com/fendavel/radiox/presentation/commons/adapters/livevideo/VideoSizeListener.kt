package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

import my.com.fendavel.player.VideoSizeChangedListener

/**
 * Registered on the video player. Video size changes are not acted upon.
 */
class VideoSizeListener : VideoSizeChangedListener
