/*
 * Holds shared constant values in one companion object plus nested types: a lookup map from short
 * string keys to numeric strings, a compiled email-matching regex, and an enum of sort fields,
 * each with its parameter text. Beside these sit a three-value video ratio enum and a fixed list
 * of sticker asset file names. Nothing needs to be set up first.
 */
package my.com.fendavel.radiox.core.commons.constants

import java.util.regex.Pattern

interface Constants {

    companion object {

        /**
         * Values are kept as strings rather than numbers, and a key that is not listed returns
         * null from get.
         */
        val channelCodes = hashMapOf(
                "era" to "63",
                "hitz" to "237",
                "myfm" to "123",
                "mix" to "117",
                "lite" to "105",
                "sinar" to "147",
                "raaga" to "141",
                "gegar" to "81",
                "melody" to "111",
                "astro-zayan" to "159",
                "astro-goxuan" to "153",
                "amp-era-kk" to "75",
                "amp-era-kch" to "69",
                "amp-hitz-kk" to "99",
                "amp-hitz-kch" to "93",
                "amp-myfm-kk" to "135",
                "amp-myfm-kch" to "129",
                "bayu" to "15",
                "gold" to "21",
                "india" to "27",
                "jazz" to "33",
                "kenyalang" to "45",
                "opus" to "51",
                "osai" to "57",
                "rock" to "39",
                "astro-demo" to "173",
                "astro-zettacloud" to "295")

        val emailPattern: Pattern = Pattern
                .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
                )

        /**
         * Each parameter keeps its exact case, so NAME gives "name" while ID gives "ID".
         */
        enum class Order(val parameter: String) {
            NAME("name"),
            ID("ID"),
            NODE_ORDER("NodeOrder"),
            DOCUMENT_PUBLISH_FROM("DocumentPublishFrom"),
            DOCUMENT_MODIFIED_WHEN("DocumentModifiedWhen"),
            DOCUMENT_CREATED_WHEN("DocumentCreatedWhen")
        }
    }


    enum class VideoRatio {
        SQUARE,
        VERTICAL,
        HORIZONTAL
    }

    interface StickerAssets {
        /**
         * Named companion, so the list is reached as Constants.StickerAssets.stickerFileNames.
         */
        companion object StickerFileNames {
            val stickerFileNames = listOf(
                    "invisible-sticker-static.webp",
                    "invisible-sticker-animated.webp",
                    "sticker_tray_icon.png"
            )
        }
    }
}
