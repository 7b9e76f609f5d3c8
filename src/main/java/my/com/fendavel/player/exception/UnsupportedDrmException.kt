package my.com.fendavel.player.exception

/**
 * Thrown when a stream asks for a DRM scheme that this device's player cannot play.
 */
class UnsupportedDrmException(message: String? = null) : Exception(message)
