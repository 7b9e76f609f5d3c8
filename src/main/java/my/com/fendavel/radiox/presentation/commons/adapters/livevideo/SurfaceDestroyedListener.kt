package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

/**
 * Registered on the video player. Nothing is done when the player's surface is destroyed.
 */
class SurfaceDestroyedListener : my.com.fendavel.player.SurfaceDestroyedListener
