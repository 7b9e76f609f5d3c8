/*
 * Declares the sticker events a tracker can receive: opening and closing a pack, picking a
 * sticker, removing or sharing a pack, and the Play tab entry tap.
 */
package my.com.fendavel.radiox.core.services.analytics

interface StickerTracker : BaseTracker {
    fun onStickerPackClosed()

    /** The sticker entry on the Play tab was tapped. */
    fun trackStickerClick()

    fun onStickerPackOpened(id: String, name: String)

    fun onStickerSelected(
        stickerPackId: String,
        stickerPackName: String,
        stickerId: String,
    )

    fun onStickerPackRemoved(id: String, name: String)

    fun onStickerPackShared(id: String, name: String)

}
