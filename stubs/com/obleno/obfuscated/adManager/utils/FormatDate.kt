// Stand-in for the ad SDK's com.obleno.obfuscated.adManager.utils.formatDate, which the tree lacks:
// an ISO 8601 UTC timestamp for analytics events.
package com.obleno.obfuscated.adManager.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun formatDate(date: Date): String? =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(date)
