package com.ad.core.utils.common.extension

import java.util.Locale

/** True for null, "" and strings of whitespace only. */
fun String?.isEmptyOrBlank(): Boolean = this == null || this.isBlank()

/** Reads "true"/"false" and also "1"/"0" and "yes"/"no", ignoring case and spaces; else null. */
fun String.toBooleanPermissive(): Boolean? =
    when (trim().lowercase(Locale.ROOT)) {
        "true", "1", "yes" -> true
        "false", "0", "no" -> false
        else -> null
    }

/** Reads a VAST duration "HH:MM:SS" or "HH:MM:SS.mmm" as seconds; null when malformed. */
fun parseToDurationInDouble(value: String): Double? {
    val parts = value.trim().split(":")
    if (parts.size != 3) return null
    val hours = parts[0].toIntOrNull() ?: return null
    val minutes = parts[1].toIntOrNull() ?: return null
    val seconds = parts[2].toDoubleOrNull() ?: return null
    if (hours < 0 || minutes !in 0..59 || seconds < 0.0 || seconds >= 60.0) return null
    return hours * 3600.0 + minutes * 60.0 + seconds
}

@JvmName("parseToDurationInDoubleExtension")
fun String.parseToDurationInDouble(): Double? = parseToDurationInDouble(this)

/**
 * Reads a VAST time offset as seconds: "HH:MM:SS(.mmm)", or "n%" of [duration] (null without
 * a duration).
 */
fun String?.toTimeInSeconds(duration: Double? = null): Double? {
    val value = this?.trim() ?: return null
    if (value.endsWith("%")) {
        val percent = value.dropLast(1).trim().toDoubleOrNull() ?: return null
        return duration?.let { it * percent / 100.0 }
    }
    return parseToDurationInDouble(value)
}
