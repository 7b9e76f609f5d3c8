package my.com.fendavel.android.shared.commons.utilities

import app.time.DateTimeUtils

/**
 * Time stamps for analytics hits.
 */
object TimeUtils {

    /** ISO 8601 local date-time of [millis], e.g. 2015-05-06T14:42:08. */
    fun formatTimestamp(millis: Long): String = DateTimeUtils.formatIsoDateTime(millis)
}
