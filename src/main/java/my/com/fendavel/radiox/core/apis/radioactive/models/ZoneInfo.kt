/*
 * Gson model pairing a zone alias with a zone ID; both may be null.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class ZoneInfo(
    val zoneAlias: String?,
    val zoneId: String?
)
