package drm

/**
 * Handed to a player's configureDrm for a protected stream; null means the stream is not
 * protected. The radio and podcast streams are not protected, so the players only pass it on.
 */
interface DrmCallback
