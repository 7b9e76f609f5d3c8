/*
 * Holds the list of remote configuration entries and turns single entries into typed models on
 * demand. Each getter finds the first item whose key equals one of the ConfigItem constants, casts
 * its untyped value to the map or list shape it expects, and wraps it. When the list, the entry or
 * its value is null, the getter falls back to that model's EMPTY_MODEL or to an empty list.
 * Nothing is cached, so each call rebuilds its model from the current items. As a result, getters
 * called after merge see the merged values.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import java.util.Collections
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_ADVERTISEMENT
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_APP_UPDATE
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_CATEGORIES
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_CLIENT_DOMINATION
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_CUSTOM_MESSAGE
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_FEATURE
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_GAMIFICATION
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_LANGUAGES
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_LIVE_CHAT
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_LYRICS_ENABLED
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_MAINTENANCE_MODE
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_RADIO_STATIONS
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_SPONSOR
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_STICKERS
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_THEME
import my.com.fendavel.radiox.core.apis.astrocms.models.ConfigItem.Companion.KEY_ULM
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.models.StickerConfigModel

data class Config(
    val config: MutableList<ConfigItem>?
) {
    /**
     * Folds another Config into this one in place, matching items by key. For example, current
     * [a=1] merged with [a=2, b=3] leaves a's item with value 2 and appends b's item. A null or
     * empty incoming list changes nothing. When this list is null, nothing is added or updated.
     */
    fun merge(newConfig: Config) {
        if (newConfig.config.isNullOrEmpty()) return
        newConfig.config.forEach { newItem ->
            val existing = config?.find { it.key == newItem.key }
            if (existing == null) {
                config?.add(newItem)
            } else {
                // The existing item keeps its key; only name and value are replaced.
                existing.name = newItem.name
                existing.value = newItem.value
            }
        }
    }

    fun getLyricsEnabled(): Boolean {
        // The value is a map keyed by platform name, and only its "android" entry is read. A
        // missing or null entry gives false. A value that is not a Map throws ClassCastException.
        return config?.find { it.key == KEY_LYRICS_ENABLED }?.value?.let {
            val platforms = it as Map<*, *>
            platforms["android"] as Boolean?
        } ?: false
    }

    fun getMaintenance(): Maintenance {
        return config?.find { it.key == KEY_MAINTENANCE_MODE }?.value?.let {
            Maintenance(it as Map<String, Any?>)
        } ?: Maintenance.EMPTY_MODEL
    }

    fun getUlmConfig(): UlmConfig {
        return config?.find { it.key == KEY_ULM }?.value?.let {
            UlmConfig(it as Map<String, Any?>)
        } ?: UlmConfig.EMPTY_MODEL
    }

    /**
     * Delegates to getUlmConfig, so a missing entry yields whatever isEnable the ULM empty model
     * carries.
     */
    fun getUlmEnabled(): Boolean {
        return getUlmConfig().isEnable
    }

    fun getRadioStations(): List<RadioStation> {
        // The value must be a List, and each element is wrapped as one station in the same order.
        // If the value is not a List, the cast throws.
        return config?.find { it.key == KEY_RADIO_STATIONS }?.value?.let { value ->
            (value as List<*>).map { it as Map<String, Any> }.map {
                RadioStation(it)
            }
        } ?: Collections.emptyList()
    }

    fun getVideoCategories(): List<VideoCategory> {
        return config?.find { it.key == KEY_CATEGORIES }?.value?.let { value ->
            (value as List<*>).map { it as Map<String, Any> }.map {
                VideoCategory(it)
            }
        } ?: Collections.emptyList()
    }

    fun getFeature(): Feature {
        return config?.find { it.key == KEY_FEATURE }?.value?.let {
            Feature(it as Map<String, Any?>)
        } ?: Feature.EMPTY_MODEL
    }

    fun getTheme(): Theme {
        return config?.find { it.key == KEY_THEME }?.value?.let {
            val map = it as Map<String, Any>
            Theme(map).apply {
                // Tabs are read from the "tabs_8.8.0" entry after construction. When that entry is
                // absent, null is passed.
                updateTabs(map["tabs_8.8.0"])
            }
        } ?: Theme.EMPTY_MODEL
    }

    fun getForceUpdate(): ForceUpdate {
        return config?.find { it.key == KEY_APP_UPDATE }?.value?.let {
            ForceUpdate(it as Map<String, Any?>)
        } ?: ForceUpdate.EMPTY_MODEL
    }

    fun getLiveChatConfig(): LiveChat {
        return config?.find { it.key == KEY_LIVE_CHAT }?.value?.let {
            LiveChat(it as Map<String, Any?>)
        } ?: LiveChat.EMPTY_MODEL
    }

    fun getClientDominationConfig(): ClientDominationConfig {
        return config?.find { it.key == KEY_CLIENT_DOMINATION }?.value?.let {
            ClientDominationConfig(it as Map<String, Any?>)
        } ?: ClientDominationConfig.EMPTY_MODEL
    }

    fun getSponsor(): Sponsor {
        return config?.find { it.key == KEY_SPONSOR }?.value?.let {
            Sponsor(it as Map<String, Any?>)
        } ?: Sponsor.EMPTY_MODEL
    }

    fun getAdvertisement(): Advertisement {
        return config?.find { it.key == KEY_ADVERTISEMENT }?.value?.let {
            Advertisement(it as Map<String, Any?>)
        } ?: Advertisement.EMPTY_MODEL
    }

    fun getLanguages(): List<Language> {
        return config?.find { it.key == KEY_LANGUAGES }?.value?.let { value ->
            (value as List<*>).map { it as Map<String, Any> }.map {
                Language(it)
            }
        } ?: Collections.emptyList()
    }

    fun getCustomMessageConfig(): Map<String, Any> {
        return config?.find { it.key == KEY_CUSTOM_MESSAGE }?.value as Map<String, Any>
    }

    fun getGamificationConfig(): GamificationConfig {
        return config?.find { it.key == KEY_GAMIFICATION }?.value?.let {
            GamificationConfig(it as Map<String, Any?>)
        } ?: GamificationConfig.EMPTY_MODEL
    }

    fun getStickerConfig(): StickerConfigModel {
        // The result is built as a StickerConfig, but the fallback is StickerConfigModel's empty
        // model.
        return config?.find { it.key == KEY_STICKERS }?.value?.let {
            StickerConfig(it as Map<String, Any?>)
        } ?: StickerConfigModel.EMPTY_MODEL
    }

    fun getDocumentation(): List<Documentation> {
        // Built from the aboutUs list of the feature model, not from its own key, so it follows
        // getFeature's fallback.
        return getFeature().settingFeature.aboutUs.map { it as Map<String, Any> }.map {
            Documentation(it)
        }
    }
}
