/*
 * Models a radio station record from the astrocms API and presents it through the
 * FavoriteRadioStationModel and RadioStationModel interfaces. Gson fills the primary constructor
 * by the serialized names. The secondary constructors build the same objects from a loosely typed
 * map and give every missing key a default. Computed properties turn the raw fields into what the
 * interfaces expect: prefixed gradient colours, a numeric id, a stream flag and the ad tag.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.FavoriteRadioStationModel
import my.com.fendavel.radiox.core.models.RadioStationModel

data class RadioStation(
    @SerializedName("defaultColor")
    val defaultColor: String,
    @SerializedName("defaultPlayerColor")
    val defaultPlayerColor: String,
    @SerializedName("description")
    override val description: String,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("astroRadioId")
    val astroRadioId: String?,
    @SerializedName("gradient")
    val gradient: List<String>,
    @SerializedName("icons")
    val icons: Icons,
    @SerializedName("advertisement")
    val advertisement: Advertisement,
    @SerializedName("stationId")
    override val id: String,
    @SerializedName("position")
    val position: Int, 
    @SerializedName("title")
    override val title: String,
    @SerializedName("radioInfo")
    override val radioInfo: RadioInfo,
    @SerializedName("streamUrl")
    override val directStreamUrl: String,
    @SerializedName("streamFormat")
    override val streamFormat: String
) : FavoriteRadioStationModel, RadioStationModel {

    /**
     * Mutable state starting at zero and false; nothing in this class changes either value.
     */
    override var imageResourceId: Int = 0
    override var isSelected: Boolean = false
    /**
     * Seeded from the large circle icon at construction, so icons must already be set; it stays a
     * var so it can be replaced later.
     */
    override var imageUrl: String = icons.circle.lg
    /**
     * Fixed at construction from the large square icon and exposed read-only through
     * imageSquareUrl.
     */
    @SerializedName("imageSquareUrl") private val _imageSquareUrl: String = icons.square.lg

    override val gradientColors: List<String> get() {
        return if (gradient.isEmpty()) {
            // Fallback colours when the station defines no gradient
            listOf("#f40931", "#000000")
        } else {
            // Each entry gets a '#' prefix, so ["ff0000","000000"] becomes ["#ff0000","#000000"].
            gradient.map { "#$it" }
        }
    }

    override val isDirectStreamUrl: Boolean get() {
        // Both "" and "   " yield false; any non-whitespace character yields true.
        return !directStreamUrl.isBlank()
    }

    override val idForAstroRadio: String get() {
        // A null id becomes an empty string.
        return astroRadioId ?: ""
    }

    override val idForAudioBoom: Int get() {
        // "123" gives 123 and null gives 0; "abc" or a number beyond Int range throws
        // NumberFormatException and also yields 0.
        return try {
            externalId?.toInt() ?: 0
        } catch (nfe: NumberFormatException) {
            0
        }
    }

    override val idForRadioActive: String get() {
        return id
    }

    override val imageSquareUrl: String get() {
        return _imageSquareUrl
    }

    override val vastTag: String get() {
        return advertisement.vastTag
    }

    /**
     * Each key is cast to its expected type, and a null or missing value takes the default after
     * the elvis. Numbers are read as Double and truncated, so a position of 3.0 becomes 3 and an
     * absent one becomes -1. A present value of another type makes its cast throw
     * ClassCastException. Here externalId and astroRadioId default to "" rather than null, and
     * streamFormat defaults to "AAC".
     */
    constructor(hashItems: Map<String, Any>) :
            this(
                defaultColor = hashItems["defaultColor"] as String? ?: "",
                defaultPlayerColor = hashItems["defaultPlayerColor"] as String? ?: "",
                description = hashItems["description"] as String? ?: "",
                externalId = hashItems["externalId"] as String? ?: "",
                astroRadioId = hashItems["astroRadioId"] as String? ?: "",
                gradient = hashItems["gradient"] as List<String>? ?: listOf(),
                icons = Icons(hashItems["icons"] as Map<String, Any>? ?: hashMapOf()),
                advertisement = Advertisement(hashItems["advertisement"] as Map<String, Any>?
                    ?: hashMapOf()),
                id = hashItems["stationId"] as String? ?: "",
                position = (hashItems["position"] as Double?)?.toInt() ?: -1,
                title = hashItems["title"] as String? ?: "",
                radioInfo = RadioInfo(hashItems["radioInfo"] as Map<String, Any>? ?: hashMapOf()),
                directStreamUrl = hashItems["streamUrl"] as String? ?: "",
                streamFormat = hashItems["streamFormat"] as String? ?: "AAC"
            )

    /**
     * A missing circle or square map yields an Icon whose three URLs are all empty.
     */
    data class Icons(
        val circle: Icon,
        val square: Icon
    ) {
        constructor(hashItems: Map<String, Any>) :
                this(
                    circle = Icon(hashItems["circle"] as Map<String, Any>? ?: hashMapOf()),
                    square = Icon(hashItems["square"] as Map<String, Any>? ?: hashMapOf())
                )
    }

    data class Advertisement(
        val enable: Boolean,
        val interval: Int,
        val vastTag: String
    ) {
        /**
         * If enable is absent, ads are off; an absent interval gives 5, and 7.0 gives 7.
         */
        constructor(hashItems: Map<String, Any>) :
                this(
                    enable = hashItems["enable"] as Boolean? ?: false,
                    interval = (hashItems["interval"] as Double?)?.toInt() ?: 5,
                    vastTag = hashItems["vastTag"] as String? ?: ""
                )
    }

    /**
     * The three enable flags are vars and can change after construction; the link fields cannot.
     */
    data class RadioInfo(
        var enableProfile: Boolean,
        var enableHighlight: Boolean,
        var enablePlaylist: Boolean,
        val backgroundImage: String,
        val website: String,
        val twitter: String,
        val facebook: String
    ) {
        constructor(hashItems: Map<String, Any>) :
                this(
                    enableProfile = hashItems["enableProfile"] as Boolean? ?: false,
                    enableHighlight = hashItems["enableHighlight"] as Boolean? ?: false,
                    enablePlaylist = hashItems["enablePlaylist"] as Boolean? ?: false,
                    backgroundImage = hashItems["backgroundImage"] as String? ?: "",
                    website = hashItems["website"] as String? ?: "",
                    twitter = hashItems["twitter"] as String? ?: "",
                    facebook = hashItems["facebook"] as String? ?: ""
                )
    }

    data class Icon(
        val lg: String,
        val md: String,
        val sm: String
    ) {
        /**
         * Each size falls back to an empty string when its key is missing.
         */
        constructor(hashItems: Map<String, Any>) :
                this(
                    lg = hashItems["lg"] as String? ?: "",
                    md = hashItems["md"] as String? ?: "",
                    sm = hashItems["sm"] as String? ?: ""
                )
    }
}
