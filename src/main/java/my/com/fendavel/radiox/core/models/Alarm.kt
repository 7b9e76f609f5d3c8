package my.com.fendavel.radiox.core.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class Alarm(
    val id: Int,
    val stationId: String,
    val stationImageUrl: String,
    val date: Date,
    val recurringDays: List<Int>,
    val isEnabled: Boolean
) {

    /**
     * Days are listed in stored order. For example, [Calendar.MONDAY, Calendar.WEDNESDAY] with ",
     * " gives "Mon, Wed".
     */
    fun getSelectedDays(separator: String, isAbbreviated: Boolean = true): String {
        return recurringDays.joinToString(separator) {
            convertDayCodeToString(it, isAbbreviated)
        }
    }

    companion object {

        /**
         * Date() is taken once, when the companion object initializes, not each time EMPTY_MODEL
         * is read.
         */
        val EMPTY_MODEL = Alarm(
            id = -1,
            stationId = "",
            stationImageUrl = "",
            date = Date(),
            recurringDays = listOf(Calendar.MONDAY),
            isEnabled = true
        )

        /**
         * @param dayCode represents the code assigned to that day in a week.
         * 1 is for sunday, 2 for monday and so on. Mapping with [Calendar.DAY_OF_WEEK].
         * @param isAbbreviated [true] if you want to make day in abbreviated form like say
         * Mon for Monday and so on.
         */
        private fun convertDayCodeToString(dayCode: Int, isAbbreviated: Boolean): String {
            val calendar = Calendar.getInstance()
            // Locale.ENGLISH keeps day names English whatever the device locale. "E" gives "Mon"
            // and "EEEE" gives "Monday".
            val dateFormat =
                SimpleDateFormat(if (isAbbreviated) "E" else "EEEE", Locale.ENGLISH)
            // Only the weekday name is formatted, so which week the calendar lands in does not
            // matter.
            calendar.set(Calendar.DAY_OF_WEEK, dayCode)
            return dateFormat.format(calendar.time)
        }
    }
}
