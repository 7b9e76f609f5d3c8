package my.com.fendavel.radiox.core.models

/**
 * A sticker pack as kept in storage (JSON, one entry a pack) and served to other apps.
 * stickersToAdd is the list handed to other apps; it starts as the stored stickers.
 */
data class StickerPackStorage(
    val stickerPackId: String,
    val stickerPackName: String,
    val publisherName: String,
    val isAnimated: Boolean,
    val stickers: List<StickerStorage>,
    val stickersToAdd: List<StickerStorage> = stickers
) {
    constructor(stickerPackModel: StickerPackModel, stickers: List<StickerStorage>) : this(
        stickerPackModel.stickerPackId,
        stickerPackModel.stickerPackName,
        stickerPackModel.publisherName,
        stickerPackModel.isAnimated,
        stickers
    )

    fun getStickerPackKey(): String = "sticker-$stickerPackId"
}
