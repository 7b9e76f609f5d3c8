/*
 * Wraps a category id string in its own value-compared type.
 */
package my.com.fendavel.radiox.core.models

data class StickerCategoryId(
    val id: String,
)
