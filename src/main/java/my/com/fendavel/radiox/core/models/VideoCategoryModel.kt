/*
 * Describes a video category by a name and an image URL, with one fixed instance in its companion.
 */
package my.com.fendavel.radiox.core.models

interface VideoCategoryModel {
    val name: String
    val imageUrl: String

    companion object {
        val EMPTY_MODEL = object: VideoCategoryModel {
            override val name = ""
            override val imageUrl = ""
        }
    }
}
