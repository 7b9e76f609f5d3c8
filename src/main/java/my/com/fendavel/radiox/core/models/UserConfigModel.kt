package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.ReminderEvent

/**
 * The settings the backend keeps for a device or user.
 */
interface UserConfigModel {
    val deviceId: String
    val userId: String
    val languageIds: List<String>
    val lastPlayedStation: String
    val reminders: List<ReminderEvent>?
    val message: String?
}
