/*
 * Carries one tracked user action: who acted (user, session, device, client), on which object and
 * type, which action, plus event id and language.
 */
package my.com.fendavel.radiox.core.apis.amazon.models

data class KinesisEvent(
    val userId: String,
    val sessionId: String,
    val deviceId: String,
    val objectId: String,
    val objectType: KinesisEventObjectType,
    val actionType: KinesisEventActionType,
    val clientName: String,
    val clientVersion: String,
    val eventId: String,
    val lang: String
)
