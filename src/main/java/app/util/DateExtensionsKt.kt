/*
 * Moves the receiver Date by whole weeks in place and returns it.
 */
package app.util

import java.util.Date
import java.util.concurrent.TimeUnit

fun Date.addWeeks(week: Int): Date {
    time = Date(time + TimeUnit.DAYS.toMillis(week.toLong() * 7)).time
    return this
}
