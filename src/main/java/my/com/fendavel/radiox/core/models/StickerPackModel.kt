/*
 * Describes a pack with its stickers, links and flags. Only description is nullable, so callers
 * must handle its absence.
 */
package my.com.fendavel.radiox.core.models

interface StickerPackModel {
    val stickerPackId: String
    val stickerPackName: String
    val description: String?
    val publisherName: String
    val ctaText: String
    val deeplink: String
    val oneLink: String
    val loginRequired: Boolean
    val shareUrl: String
    val size: Int
    val isAnimated: Boolean
    val stickers: List<StickerModel>
}
