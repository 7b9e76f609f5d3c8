/*
 * One entry of the remote configuration. Its key is read from the JSON field configKey, and its
 * value is untyped, with a shape that depends on the key. The companion constants are the keys
 * Config looks entries up by. Only name and value are mutable, which is what merge rewrites.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName

class ConfigItem {
    @SerializedName("configKey")
    val key: String? = null

    var name: String? = null

    /**
     * Declared as Any?, so Gson fills it with nested maps and lists, which Config then casts for
     * each key.
     */
    var value: Any? = null

    companion object {
        const val KEY_MAINTENANCE_MODE = "maintenance"
        const val KEY_RADIO_STATIONS = "radioStations_8.7.0"
        const val KEY_FEATURE = "feature"
        const val KEY_THEME = "theme"
        const val KEY_APP_UPDATE = "forceUpdate"
        const val KEY_LIVE_CHAT = "live_chat"
        const val KEY_CLIENT_DOMINATION = "client_domination"
        const val KEY_LYRICS_ENABLED = "lyrics_enabled"
        const val KEY_SPONSOR = "sponsor"
        const val KEY_ADVERTISEMENT = "advertisement"
        const val KEY_CATEGORIES = "categories"
        const val KEY_LANGUAGES = "languages"
        const val KEY_CUSTOM_MESSAGE = "customMessage"
        const val KEY_GAMIFICATION = "gamification"
        const val KEY_STICKERS = "stickers"
        const val KEY_ULM = "ulm_enabled"
    }
}
