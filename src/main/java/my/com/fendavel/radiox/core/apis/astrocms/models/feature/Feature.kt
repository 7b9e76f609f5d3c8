/*
 * Models a feature configuration that can be built either by Gson through the @SerializedName
 * field names or from an untyped map through the secondary constructors. Each map constructor
 * reads its own keys and passes nested maps or lists to the nested types' map constructors, so one
 * top-level map builds the whole tree. Missing entries fall back to false, empty strings or empty
 * collections instead of failing.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import buffer.BufferParameters
import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.UserAgentModel

data class Feature(
    @SerializedName("home") val homeFeature: Home,
    @SerializedName("contest") val contestFeature: Contest,
    @SerializedName("setting") val settingFeature: Setting,
    @SerializedName("prayerTimes") val prayerTimesFeature: PrayerTimes,
    @SerializedName("prayerPrompts") val prayerPrompt: PrayerPrompt,
    @SerializedName("carplay") val carplay: CarPlay,
    @SerializedName("radioBuffer") val bufferSettings: BufferParameters,
    @SerializedName("dailymotionPlayerId") val dailyMotionPlayerId: DailyMotionPlayerId
) {

    /**
     * A key that is absent or null gives an empty map or list, so every section is still built
     * with its own defaults; a value of another runtime type makes the cast throw
     * ClassCastException.
     */
    constructor(hashItems: Map<String, Any?>) : this(
        Home(hashItems["home"] as Map<String, Any?>? ?: hashMapOf()),
        Contest(hashItems["contest"] as Map<String, Any?>? ?: hashMapOf()),
        Setting(hashItems["setting"] as Map<String, Any?>? ?: hashMapOf()),
        PrayerTimes(hashItems["prayerTimes"] as Map<String, Any>? ?: hashMapOf()),
        PrayerPrompt(hashItems["prayerPrompts"] as List<Any>? ?: emptyList()),
        CarPlay(hashItems["carplay"] as List<Any>? ?: emptyList()),
        BufferParameters(hashItems["radioBuffer"] as Map<String, Any>? ?: hashMapOf()),
        DailyMotionPlayerId(hashItems["dailymotionPlayerId"] as Map<String, Any?>? ?: hashMapOf())
    )

    data class Home(@SerializedName("voting") val voting: Voting) {
        constructor(hashItems: Map<String, Any?>) : this(Voting(hashItems["voting"] as Map<String, Any?>? ?: hashMapOf()))
    }

    data class Contest(@SerializedName("openChrome") val openChrome: Boolean) {
        /**
         * An absent or null openChrome becomes false.
         */
        constructor(hashItems: Map<String, Any?>) : this(hashItems["openChrome"] as Boolean? ?: false)
    }

    data class Setting(@SerializedName("aboutUs") val aboutUs: List<Any>, @SerializedName("login") val login: LoginItem) {
        constructor(hashItems: Map<String, Any?>)
            : this(
            aboutUs = hashItems["aboutUs"] as List<Any>? ?: emptyList(),
            login = LoginItem(hashItems["login"] as Map<String, Any>? ?: hashMapOf())
        )
    }

    data class DailyMotionPlayerId(@SerializedName("android") val android: String) {
        /**
         * An absent or null android value becomes an empty string, the same value as EMPTY_OBJECT.
         */
        constructor(map: Map<String, Any?>) : this(map["android"] as String? ?: "")

        companion object {
            val EMPTY_OBJECT = DailyMotionPlayerId("")
            val TEST_OBJECT = DailyMotionPlayerId("id")
        }
    }

    data class LoginItem(val userAgent: UserAgent = UserAgent.EMPTY_OBJECT) {
        /**
         * A missing userAgent map produces a UserAgent with an empty android string.
         */
        constructor(map: Map<String, Any>) : this(UserAgent(map["userAgent"] as Map<String, Any>? ?: hashMapOf()))
    }

    data class UserAgent(override val android: String) : UserAgentModel {
        constructor(map: Map<String, Any?>) : this(map["android"] as String? ?: "")

        companion object {
            val EMPTY_OBJECT = UserAgent("")
        }
    }

    companion object {
        /**
         * Fallback instance with every section empty or false, built without reading any map.
         */
        val EMPTY_MODEL = Feature(
            Home(Voting(VotingData.EMPTY_MODEL, VotingData.EMPTY_MODEL)),
            Contest(false),
            Setting(emptyList(), LoginItem()),
            PrayerTimes(emptyMap()),
            PrayerPrompt(emptyList()),
            CarPlay(emptyList()),
            BufferParameters(),
            DailyMotionPlayerId.EMPTY_OBJECT
        )
    }
}
