/*
 * Pairs a typed category id with a title.
 */
package my.com.fendavel.radiox.core.models

data class StickerCategoryModel(
    val id: StickerCategoryId,
    val title: String,
)
