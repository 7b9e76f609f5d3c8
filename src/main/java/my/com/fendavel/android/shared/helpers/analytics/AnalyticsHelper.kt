package my.com.fendavel.android.shared.helpers.analytics

import kotlin.math.roundToInt

/**
 * Value formatting shared by the analytics trackers.
 */
object AnalyticsHelper {

    /** Firebase Analytics keeps at most 100 characters of a parameter value. */
    private const val MAX_VALUE_LENGTH = 100

    /**
     * The position as a whole percentage of the duration, e.g. 30 of 120 gives "25%" ("25"
     * when [withSign] is false). A duration of 0 or less gives 0.
     */
    @JvmStatic
    @JvmOverloads
    fun getFormattedProgress(position: Int, duration: Int, withSign: Boolean = true): String {
        val percentage = if (duration <= 0) 0 else (position.coerceIn(0, duration) * 100.0 / duration).roundToInt()
        return if (withSign) "$percentage%" else percentage.toString()
    }

    /** Trims the value and cuts it to the length that Firebase Analytics accepts. */
    @JvmStatic
    fun sanitize(value: String): String = value.trim().take(MAX_VALUE_LENGTH)
}
