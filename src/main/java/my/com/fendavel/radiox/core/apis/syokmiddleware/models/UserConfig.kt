/*
 * Holds a user's stored settings through UserConfigModel: device id, user id, language ids, last
 * played station, and nullable reminders and message.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.UserConfigModel

data class UserConfig(
    override val deviceId: String,
    override val userId: String,
    override val languageIds: List<String>,
    override val lastPlayedStation: String,
    override val reminders: List<ReminderEvent>?,
    override val message: String?,
) : UserConfigModel {

    companion object {
        const val NEW_USER_CONFIG_MESSAGES = "userId not found"
        /**
         * Blank config that uses empty lists and strings rather than nulls.
         */
        val EMPTY_CONFIG = UserConfig(
            deviceId = "",
            userId = "",
            languageIds = listOf(),
            lastPlayedStation = "",
            reminders = listOf(),
            message = "",
        )
    }
}
