/*
 * Outgoing user config payload; languageIds is a single String, not a list.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class UserConfigRequestBody(
    val deviceId: String,
    val puid: String,
    val languageIds: String,
    val lastPlayedStation: String,
    val reminders: List<ReminderEvent>?
)
