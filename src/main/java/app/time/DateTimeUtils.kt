package app.time

import android.os.Build
import android.text.format.DateUtils
import app.logging.AndroidLogger
import java.sql.Timestamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.utilities.AppLanguage

class DateTimeUtils {

    companion object DateFormatter {

        val MILLIS_PER_SECOND = 1000
        val SECONDS_PER_MINUTE = 60

        /**
         * The zone is switched after the instant is set, and the returned value is the same
         * instant that was passed in.
         */
        private fun toLocalMillis(dateTime: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.timeInMillis = dateTime
            calendar.timeZone = TimeZone.getDefault()
            return calendar.timeInMillis
        }

        /**
         * Determine whether two dates fall on the same day
         * @param date1 The first date
         * @param date2 The second date to compare against
         * @return Result True if in the same day, false otherwise
         */
        fun areSameDay(date1: Date, date2: Date): Boolean {
            val cal1 = Calendar.getInstance()
            cal1.time = date1
            val cal2 = Calendar.getInstance()
            cal2.time = date2
            return isSameDay(cal1, cal2)
        }

        /**
         * Determine whether two dates fall on the same day
         * @param cal1 First calendar
         * @param cal2 Second calendar for comparison
         * @return Result True if both dates are the same day
         */
        private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
            // Compared in each calendar's zone, which is the device default for both callers here.
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * @param time The current time in system's milliseconds format
         * @return String A formatted value in ISO 8601 style:
         * %Y-%m-%dT%H:%M:%S e.g. 2015-05-06T14:42:08
         */
        fun formatIsoDateTime(time: Long): String {
            val timestamp = Timestamp(time)
            val date = Date(timestamp.time)
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            return formatter.format(date)
        }

        /** The device zone's offset from UTC at the given instant, in milliseconds. */
        fun getTimeOffset(time: Long): Long = TimeZone.getDefault().getOffset(time).toLong()

        /**
         * Get millis until a certain hour.
         * If the current hour has passed the end hour, the next day is used.
         */
        fun millisUntilHour(endHour: Int): Long {
            val startCalendar = Calendar.getInstance()
            val currentCalendar = Calendar.getInstance()
            startCalendar.set(currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE),
                endHour, 0, 0)
            // An end hour equal to the current hour counts as passed. At 15:20 with endHour 9, the
            // target is 09:00 the next day, about 17h40m away.
            if (currentCalendar.get(Calendar.HOUR_OF_DAY) >= endHour) {
                startCalendar.add(Calendar.DATE, 1)
            }
            return startCalendar.timeInMillis - currentCalendar.timeInMillis
        }

        /**
         * @param dateTime The current time in system's milliseconds format
         * @return String A formatted value such as 20120320
         */
        fun formatCompactDate(dateTime: Long): String {
            val dateFormatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            // Formatted in UTC, so the day can differ from the local one. For example, 01:00 on
            // the 21st in GMT+8 is 17:00 UTC on the 20th, giving a date ending in 20.
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter.format(Date(dateTime))
        }

        /**
         * Parse timestamp string
         * Date timestamp format yyyy-MM-dd'T'HH:mm:ss
         */
        fun parseTimestamp(timestamp: String): Date? {
            // No zone or locale is set, so the device defaults apply. Text after the seconds is
            // ignored rather than rejected, so an offset suffix has no effect.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            try {
                return dateFormatter.parse(timestamp)
            } catch (pe: ParseException) {
                AndroidLogger.logError(javaClass.simpleName, pe.stackTraceToString())
            }
            return null
        }

        /**
         * Parse timestamp string
         * Date timestamp format yyyy-MM-dd'T'HH:mm:ss
         * API 24+: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX");
         * Below API 24: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss") in UTC
         */
        fun parseTimestampSafe(timestamp: String): Date? {
            val dateFormatter: SimpleDateFormat
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // X accepts "Z", "+08", "+0800" or "+08:00". A string with no offset throws
                // ParseException and the method returns null.
                dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            } else {
                /**
                 * The X pattern requires SDK 24, so the timestamp is parsed as 'UTC' instead
                 */
                dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                // Any offset suffix is ignored as trailing text, and the time is always read as
                // UTC.
                dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            }
            try {
                return dateFormatter.parse(timestamp)
            } catch (pe: ParseException) {
                AndroidLogger.logError(javaClass.simpleName, pe.stackTraceToString())
            } catch (pe: IllegalStateException) {
                AndroidLogger.logError(javaClass.simpleName, pe.stackTraceToString())
            }
            return null
        }

        /**
         * Simple Parse method to return a [Date] from timestamp.
         * It is the same as the method [parseTimestampInZone] but with
         * zone parameter null, so the default zone is used.
         *
         * ISO 8601 style date/time format. Includes milis
         */
        fun parseIsoDate(timestamp: String): Date? {
            // A string ending in Z is therefore read in the device zone, not as UTC.
            return parseTimestampInZone(timestamp, null)
        }

        /**
         * Parse timestamp string with a literal letter 'Z'.
         * Date timestamp format yyyy-MM-dd'T'HH:mm:ss.SSS
         */
        fun parseTimestampInZone(timestamp: String, zoneId: String?): Date? {
            // The trailing Z is matched as a literal letter and does not set the zone. The time is
            // read in zoneId, or in the device zone when zoneId is null. An unknown id resolves to
            // GMT.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            if (zoneId != null) {
                /*
                   Without a time zone, the default is used
                 */
                dateFormatter.timeZone = TimeZone.getTimeZone(zoneId)
            }
            try {
                return dateFormatter.parse(timestamp)
            } catch (pe: ParseException) {
                AndroidLogger.logError(javaClass.simpleName, pe.stackTraceToString())
            }
            return null
        }

        /**
         * Formats the given [Date] to [String] with the given format string.
         */
        fun formatDateWithPattern(format: String, date: Date): String {
            val dateFormatter = SimpleDateFormat(format, Locale.getDefault())
            return dateFormatter.format(date)
        }

        /**
         * Format a second based time to a HH:MM:SS display, dropping a zero hour part
         *
         * @param duration time in seconds
         */
        fun formatDuration(duration: Long): String {
            // For example, 3725 seconds gives "01:02:05". 125 seconds gives "00:02:05", which
            // becomes "02:05".
            val dur = String.format("%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(duration),
                TimeUnit.SECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(duration)),
                TimeUnit.SECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(duration)))
            return if (dur.startsWith("00:")) dur.substring(3) else dur
        }

        fun formatLocalDateTime(dateTime: Long): String {
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val timeFormat = SimpleDateFormat("hh:mma", Locale.getDefault())
            val localDateTime = toLocalMillis(dateTime)
            // The AM/PM marker is upper-cased so the output is consistent across locales, e.g. "06
            // May 2015, 02:42PM".
            return dateFormat.format(Date(localDateTime)) + ", " + timeFormat.format(Date(localDateTime)).uppercase(Locale.getDefault())
        }

        /**
         * Formats the relative time using English.
         */
        fun formatRelativeTimeInEnglish(dateTime: Long): String {
            return DateFormatter.formatRelativeTime(AppLanguage.ENGLISH, dateTime)
        }

        /**
         * A more smarter relative time formatter than default Android Util method.
         *
         *
         * Rule is the following :
         *
         * 1. Today's: {X hours ago}, {now} or the Android relative time span
         * 2. Yesterday's: {Yesterday}
         * 3. Older: {dd MMM yyyy}
         *
         *
         */
        fun formatRelativeTime(lang: AppLanguage, dateTime: Long): String {

            // Locale.setDefault changes the default for the whole process. The previous value is
            // kept here so the finally block can restore it on every return path, early returns
            // included.
            val currentLocale = Locale.getDefault()
            when (lang) {
                AppLanguage.BAHASA -> Locale.setDefault(Locale("ms", "MY", "MY"))
                AppLanguage.ENGLISH -> Locale.setDefault(Locale("en_MY"))
                AppLanguage.CHINESE -> Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
                AppLanguage.TAMIL -> Locale.setDefault(Locale("ta", "MY"))
                else -> {
                }
            }

            try {
                val now = System.currentTimeMillis()
                // 1. Today's => {X hours ago}, {now} or relative time span
                return if (DateUtils.isToday(dateTime)) {
                    val timeDiff = now - dateTime
                    var diffInHrs = TimeUnit.MILLISECONDS.toHours(timeDiff)
                    val diffInMins = TimeUnit.MILLISECONDS.toMinutes(timeDiff)
                    // from one hour on, round to the nearest hour
                    if (diffInHrs >= 1) {
                        // Minutes past the whole hour round up only above 30. For example, 90
                        // minutes stays "1 hour ago", while 91 minutes becomes "2 hours ago".
                        if (diffInMins % 60 > 30) {
                            diffInHrs += 1
                        }
                        // Only English and Bahasa return here. Other languages fall through to the
                        // checks below, even when an hour or more has passed.
                        if (lang == AppLanguage.ENGLISH) {
                            if (diffInHrs == 1L)
                                return "1 hour ago"
                            else
                                return "$diffInHrs hours ago"
                        } else if (lang == AppLanguage.BAHASA) {
                            return "$diffInHrs jam lalu"
                        }
                    }
                    // handle 'now' case
                    if (diffInMins <= 1 && diffInMins >= -1) {
                        if (lang == AppLanguage.BAHASA) {
                            return "sekarang"
                        } else if (lang == AppLanguage.ENGLISH) {
                            return "now"
                        }
                    }

                    // The span is worded in the temporary default locale set above.
                    val relativeTime = DateUtils.getRelativeTimeSpanString(dateTime, now, 0L, DateUtils.FORMAT_ABBREV_RELATIVE).toString()
                    if (lang == AppLanguage.ENGLISH) {
                        if (relativeTime.equals("1 minute ago", true)) {
                            return "a minute ago"
                        }
                    } else if (lang == AppLanguage.BAHASA && relativeTime.contains("yang ")) {
                        // Every occurrence of "yang " is removed, not just the first.
                        return relativeTime.replace("yang ", "")
                    }
                    relativeTime
                } else if (DateUtils.isToday(dateTime + 24 * 60 * 60 * 1000)) { // 2. Yesterday => {Yesterday}
                    if (lang == AppLanguage.BAHASA) {
                        "1 hari lalu"
                    } else {
                        "Yesterday"
                    }
                } else if (lang == AppLanguage.BAHASA) {
                    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date(dateTime))
                } else {
                    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date(dateTime))
                }
            } finally {
                // reset locale
                Locale.setDefault(currentLocale)
            }
        }


        /**
         * Return the formatted time in GMT+8 (or GMT+08:00), date string
         */
        fun formatTimeGmt8(dateTime: Long): String {
            val dateFormatter = SimpleDateFormat("h:mm a", Locale.ENGLISH)
            // A fixed offset with no daylight saving, independent of the device zone.
            dateFormatter.timeZone = TimeZone.getTimeZone("GMT+8")
            return dateFormatter.format(Date(dateTime))
        }

        /**
         * Formats a time of day as "h:mm a", or as "H:mm" without the AM/PM marker.
         */
        fun formatTime(dateTime: Long, showTimeAmPm: Boolean = true): String {
            return SimpleDateFormat(if (showTimeAmPm) "h:mm a" else "H:mm", Locale.ENGLISH).format(Date(dateTime))
        }

        /**
         * Formats milliseconds to mm:ss eg. 02:31, 00:11, prefixed with "- " when minus is set
         * Doesnt handle hours at the moment
         */
        fun formatClock(millis: Long, minus: Boolean): String {
            // Narrowed to Int, so only values up to about 24.8 days keep their value. Minutes are
            // not wrapped into hours: 3,725,000 ms gives "62:05", and 151,000 ms gives "02:31".
            val milli = millis.toInt()
            val minutes = milli / (SECONDS_PER_MINUTE * MILLIS_PER_SECOND)
            val seconds = milli / MILLIS_PER_SECOND % SECONDS_PER_MINUTE
            var formatted = String.format("%02d:%02d", minutes, seconds)
            if (minus) {
                formatted = "- $formatted"
            }
            return formatted
        }

        /**
         * Returns the formatted date in iCal date string format
         *
         * This is the Simple format for representing date and time of day values, in a UTC based time format.
         * UTC time, or absolute time -> 'Z' "Zulu"
         */
        fun formatIcsDateTime(dateTime: Long): String {
            // The literal Z is only correct because the zone is forced to UTC on the next line.
            val dateFormatter = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
            dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatter.format(Date(dateTime))
        }

    }

}
