package my.com.fendavel.radiox.core.models

/**
 * A sticker as kept in storage (JSON) and served to other apps.
 */
data class StickerStorage(
    override val stickerName: String,
    override val stickerUrl: String,
    override val stickerId: String
) : StickerModel {
    constructor(sticker: StickerModel) : this(sticker.stickerName, sticker.stickerUrl, sticker.stickerId)
}
