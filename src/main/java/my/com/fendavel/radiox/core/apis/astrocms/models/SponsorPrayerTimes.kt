/*
 * Holds the sponsor settings for the prayer-times screen. It is built either from the named
 * defaults or from a loosely typed map, where missing entries fall back to fixed values. The raw
 * color strings stay private. Each public color is parsed once at construction, with a fixed hex
 * fallback when parsing throws. The alignment string is mapped to an enum on every read.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import android.graphics.Color
import app.logging.AndroidLogger
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.PrayerTimesHeaderBgs
import my.com.fendavel.radiox.core.models.SponsorBrandAlignment
import my.com.fendavel.radiox.core.models.SponsorPrayerTimesModel
import java.util.Locale

data class SponsorPrayerTimes(
    override val isEnabled: Boolean = false,
    override val headerBgs: PrayerTimesHeaderBgs = PrayerTimesHeaderBgs(emptyMap()),
    override val brandImage: String = "",
    private val brandAlignmentString: String = "",
    private val textColorString: String? = "",
    private val accentColorString: String? = "",

    private val kiblatBgColorString: String? = "",
    private val kiblatTextColorString: String? = "",
    private val kiblatArrowColorString: String? = "",

    override val adUnit: String = "",
    override val adUnitHuawei: String = "",
    override val adInterval: Int = 100
) : SponsorPrayerTimesModel {
    companion object {
        /**
         * Instance built entirely from the parameter defaults above.
         */
        val EMPTY_MODEL = SponsorPrayerTimes()
    }

    /**
     * Each entry is cast to its expected type, and a missing entry gets a fallback, while the
     * color strings are passed through as they are and left to parseColorSafe. adInterval is taken
     * as a Double and truncated, so 30.7 becomes 30 and a missing value gives 100. The cast of
     * headerBgs to Map<String, String> is unchecked, so wrong value types surface only when its
     * entries are read.
     */
    constructor(map: Map<String, Any?>) : this(
        isEnabled = map["isEnabled"] as Boolean? ?: false,
        headerBgs = PrayerTimesHeaderBgs(map["headerBgs"] as Map<String, String>? ?: emptyMap()),
        brandImage = map["brandImage"] as String? ?: "",
        brandAlignmentString = map["brandAlignment"] as String? ?: "right",
        textColorString = map["textColor"] as String?,
        accentColorString = map["accentColor"] as String?,
        kiblatBgColorString = map["kiblatBgColor"] as String?,
        kiblatTextColorString = map["kiblatTextColor"] as String?,
        kiblatArrowColorString = map["kiblatArrowColor"] as String?,
        adUnit = map["adUnit"] as String? ?: "",
        adUnitHuawei = map["adUnitHuawei"] as String? ?: "",
        adInterval = (map["adInterval"] as Double?)?.toInt() ?: 100
    )

    /**
     * These colors are computed once, after the constructor parameters are set. As body properties
     * they are left out of the data class equals, hashCode and copy arguments, and copy recomputes
     * them from the copied strings.
     */
    override val kiblatBgColor: Int = parseColorSafe(kiblatBgColorString, "#FFFFFF")
    override val kiblatTextColor: Int = parseColorSafe(kiblatTextColorString, "#707070")

    override val textColor: Int = parseColorSafe(textColorString, "#FFFFFF")
    override val accentColor: Int = parseColorSafe(accentColorString, "#F2062B")

    override val kiblatArrowColor: Int = parseColorSafe(kiblatArrowColorString, "#00aa00")

    /**
     * Returns the parsed color. On any exception from parsing, it logs the stack trace and parses
     * the fallback instead, so "#12" yields the default. The fallback call is not guarded, so
     * every default passed in must be a valid color string.
     */
    private fun parseColorSafe(hexString: String?, defaultHexString: String): Int {
        return try {
            Color.parseColor(hexString)
        } catch (e: Exception) {
            AndroidLogger.logError(this::class.java.simpleName, e.stackTraceToString())
            AndroidLogger.logDebug(this::class.java.simpleName, "Parsing default color")
            Color.parseColor(defaultHexString)
        }
    }

    /**
     * Recomputed on each read. The string is lowercased with the default locale, so "Center" gives
     * CENTER, and any value not listed gives RIGHT.
     */
    override val brandAlignment: SponsorBrandAlignment
        get() =
            when (brandAlignmentString.lowercase(Locale.getDefault())) {
                "left" -> SponsorBrandAlignment.LEFT
                "center" -> SponsorBrandAlignment.CENTER
                "right" -> SponsorBrandAlignment.RIGHT
                else -> SponsorBrandAlignment.RIGHT
            }

}
