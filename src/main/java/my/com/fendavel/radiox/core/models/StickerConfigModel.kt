/*
 * Describes one sticker banner config and offers two fixed instances: EMPTY_MODEL, which is
 * disabled with blank fields, and ENABLED_MODEL, which is enabled with a preset key, title and
 * image URL.
 */
package my.com.fendavel.radiox.core.models

interface StickerConfigModel {
    val key: String
    val title: String
    val imageUrl: String
    val isEnabled : Boolean

    companion object {
        /**
         * The getters return constants, so each object is a single shared instance whose values
         * never change.
         */
        val EMPTY_MODEL = object : StickerConfigModel {
            override val key: String
                get() = ""
            override val title: String
                get() = ""
            override val imageUrl: String
                get() = ""

            override val isEnabled: Boolean
                get() = false
        }

        val ENABLED_MODEL = object : StickerConfigModel {
            override val key: String
                get() = "stickerBanner"
            override val title: String
                get() = "Sticker Banner"
            override val imageUrl: String
                get() = "https://cdn.example/media/app/assets/2021/396x90-stickercta.png"

            override val isEnabled: Boolean
                get() = true
        }
    }
}
