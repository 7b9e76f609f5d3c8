package my.com.fendavel.radiox.core.models

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class AlarmRepeat(
    val recurringDay: Int,
    val displayText: String,
    val isSelected: Boolean
) {

    companion object {

        /**
         * Monday comes first here, unlike Calendar numbering, where SUNDAY = 1 would come first.
         */
        val allRepeatingDays get() =
            listOf(
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.SUNDAY
            )

        /**
         * @param dayCode represents the code assigned to that day in a week.
         * 1 is for sunday, 2 for monday and so on. Mapping with [Calendar.DAY_OF_WEEK].
         *
         * @return String representation of [dayCode] passed as parameter
         */
        fun convertDayCodeToString(dayCode: Int): String {
            val dateFormat =
                SimpleDateFormat("EEEE", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            // Only the weekday name is formatted afterwards, so the week the calendar falls in is
            // irrelevant.
            calendar.set(Calendar.DAY_OF_WEEK, dayCode)

            // For example, Calendar.FRIDAY gives "Every Friday". The English locale keeps this the
            // same on every device.
            return listOf("Every", dateFormat.format(calendar.time)).joinToString(" ") { it }
        }
    }
}
