package my.com.fendavel.radiox.core.models

/**
 * The selected tab of a container screen, shared with its child coordinators.
 */
data class NavigationPosition(var position: Int)
