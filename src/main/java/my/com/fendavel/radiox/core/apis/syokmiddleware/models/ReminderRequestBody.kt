/*
 * Request payload that pairs a device id and puid with the reminder events being sent.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

data class ReminderRequestBody(
        val deviceId: String,
        val puid: String,
        val reminders: List<ReminderEvent>
)
