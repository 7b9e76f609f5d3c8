/*
 * Adapts sticker models: each StickerModel is wrapped in a StickerStorage, a StickerPackModel view
 * is built that overrides the stickers property while forwarding its other overridden properties
 * to the receiver, and storage keys are made by prefixing ids with sticker-.
 */
package app.util

import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.models.StickerStorage

fun List<StickerModel>.toStickerStorageList(): List<StickerStorage> {
    return map { sticker -> sticker.toStickerStorage() }
}

fun StickerModel.toStickerStorage(): StickerStorage {
    return StickerStorage(this)
}

fun StickerPackModel.withStickers(stickers: List<StickerModel>): StickerPackModel {
    // Forwarding getters read the receiver on every access instead of copying values, so later
    // changes in the receiver show through; size also comes from the receiver, not from the passed
    // list.
    return object: StickerPackModel {
        override val stickerPackId: String
            get() = this@withStickers.stickerPackId
        override val shareUrl: String
            get() = this@withStickers.shareUrl
        override val oneLink: String
            get() = this@withStickers.oneLink
        override val deeplink: String
            get() = this@withStickers.deeplink
        override val loginRequired: Boolean
            get() = this@withStickers.loginRequired
        override val size: Int
            get() = this@withStickers.size

        override val stickers: List<StickerModel>
            get() = stickers
        override val description: String?
            get() = this@withStickers.description
        override val ctaText: String
            get() = this@withStickers.ctaText
        override val publisherName: String
            get() = this@withStickers.publisherName
        override val stickerPackName: String
            get() = this@withStickers.stickerPackName
        override val isAnimated: Boolean
            get() = this@withStickers.isAnimated


    }
}

/**
 * To get the Sticker pack key value
 */
fun StickerPackModel.getStickerPackKey(): String {
    // Pack keys use the same sticker- prefix as sticker keys, so pack id abc gives sticker-abc.
    val stickerPackId = this.stickerPackId.toStickerKey()
    return stickerPackId
}

/**
 * To get the Sticker key value
 */
fun String.toStickerKey(): String {
    return "sticker-$this"
}
