package com.ad.core.utils.common.extension

import java.math.BigDecimal
import java.math.RoundingMode

/** Milliseconds to seconds. */
fun Long.toSecondsTimestamp(): Double = this / 1000.0

/** Milliseconds to seconds. */
fun Int.toSecondsTimestamp(): Double = this / 1000.0

/** Seconds to milliseconds. */
fun Double.toMillisecondsTimestamp(): Long = (this * 1000.0).toLong()

fun Long.clampedBetween(min: Long, max: Long): Long = coerceIn(min, max)

/** Rounds half up to [decimals] places. */
fun Double.limitToDecimals(decimals: Int): Double =
    BigDecimal.valueOf(this).setScale(decimals, RoundingMode.HALF_UP).toDouble()
