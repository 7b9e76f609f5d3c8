/*
 * Declares events for opening the menu and selecting a named entry.
 */
package my.com.fendavel.radiox.core.services.analytics

interface MenuTracker : BaseTracker {
    fun trackMenuOpen()
    fun trackMenuSelect(menuName: String)
}
