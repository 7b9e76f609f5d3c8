/*
 * Describes four ad placements, each an AdvertisementItem that also acts as an AdConfig. Instances
 * come from Gson via the SerializedName keys or from a loosely typed map whose sections and fields
 * the secondary constructors cast, filling in defaults. The companion presets give an all-disabled
 * and an all-enabled setup.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName

import app.ads.AdConfig

data class Advertisement(
    @SerializedName("interstitial") val interstitial: AdvertisementItem,
    @SerializedName("mrec") val mrec: AdvertisementItem,
    @SerializedName("leaderboard") val leaderboard: AdvertisementItem,
    @SerializedName("preRoll") val preRoll: AdvertisementItem
) {

    companion object {
        val EMPTY_MODEL: Advertisement = Advertisement(
            AdvertisementItem.EMPTY_MODEL,
            AdvertisementItem.EMPTY_MODEL,
            AdvertisementItem.EMPTY_MODEL,
            AdvertisementItem.EMPTY_MODEL
        )
        val DEFAULT_MODEL: Advertisement = Advertisement(
            AdvertisementItem.DEFAULT_MODEL,
            AdvertisementItem.DEFAULT_MODEL,
            AdvertisementItem.DEFAULT_MODEL,
            AdvertisementItem.DEFAULT_MODEL
        )
    }

    /**
     * Each placement is read from the nested map under the same key the Gson annotations use, and
     * a missing section becomes an empty map before it reaches the item constructor.
     */
    constructor(map: Map<String, Any?>) : this(
        AdvertisementItem(hashItems = map["interstitial"] as Map<String, Any>? ?: hashMapOf()),
        AdvertisementItem(hashItems = map["mrec"] as Map<String, Any>? ?: hashMapOf()),
        AdvertisementItem(hashItems = map["leaderboard"] as Map<String, Any>? ?: hashMapOf()),
        AdvertisementItem(hashItems = map["preRoll"] as Map<String, Any>? ?: hashMapOf())
    )

    data class AdvertisementItem(
        val enable: Boolean,
        override val adUnitId: String?,
        val interval: Int?,
        val duration: Double?,
        override val type: Int?,
        val adUnitIdHuawei: String? = ""
    ): AdConfig {

        companion object {
            val EMPTY_MODEL: AdvertisementItem = AdvertisementItem(
                false,
                "",
                0,
                0.0,
                0
            )
            val DEFAULT_MODEL: AdvertisementItem = AdvertisementItem(
                true,
                "/6499/example/banner",
                5,
                300.0,
                0
            )
            /**
             * Only the Huawei id is set here, so isEnabled still passes through its second id
             * check.
             */
            val DEFAULT_MODEL_HUAWEI: AdvertisementItem = AdvertisementItem(
                true,
                "",
                5,
                300.0,
                0,
                "testw6vs28auh3"
            )
        }

        // Numbers are cast as Double and truncated with toInt, so an interval of 30.0 becomes 30.
        // Absent optional fields fall back to "" for the ids, 5 for interval, 300.0 for duration
        // and 0 for type.
        constructor(hashItems: Map<String, Any>)
            : this(
            hashItems["enable"] as Boolean,
            hashItems["adUnitId"] as String? ?: "",
            (hashItems["interval"] as Double?)?.toInt() ?: 5,
            hashItems["duration"] as Double? ?: 300.0,
            (hashItems["type"] as Double?)?.toInt() ?: 0,
            hashItems["adUnitIdHuawei"] as String? ?: ""
        )

        // Needs the flag and at least one non-empty unit id. With enable=true, adUnitId "" and
        // adUnitIdHuawei set, it returns true; with enable=false it returns false whatever the
        // ids.
        fun isEnabled() = if(!enable) {
            false
        } else if(adUnitId.isNullOrEmpty() && adUnitIdHuawei.isNullOrEmpty()) {
            false
        } else {
            true
        }
    }
}
