/*
 * Carries a locally stored reminder to the middleware as a notification event and turns it back
 * into a local model. The secondary constructor maps a LocalNotificationModel outward through
 * ReminderObject. toLocalNotificationModel reads the object data back and normalises image URLs
 * and timestamps on the way.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

import my.com.fendavel.radiox.core.models.LocalNotificationModel

data class ReminderEvent(
    val event_type: String,
    @SerializedName("objectData")
    val objectData: ReminderObject,
    val object_id: Int,
    val object_type: String,
    val timestamp: Long
){
    /**
     * The event type is fixed to "notification", and the id, type and timestamp are copied
     * straight from the local model.
     */
    constructor(model: LocalNotificationModel): this (
        event_type = "notification",
        objectData = ReminderObject(model),
        object_id = model.feedId,
        object_type = model.objectType,
        timestamp = model.reminderTime
    )

    /**
     * The object's name fills both captionWebTitle and shareMessage, and its link fills both
     * shareLinkUrl and linkUrl. For example, a scheduledAt of 1234567890 has ten digits and
     * becomes 1234567890000, while a 13-digit value passes through unchanged.
     */
    fun toLocalNotificationModel(): LocalNotificationModel{
        return LocalNotificationModel(
            feedId = objectData.id,
            radioStationName = objectData.siteName,
            caption = objectData.description,
            // Protocol-relative image URLs get an https scheme
            captionImageUrl = if(objectData.landscapeImage.startsWith("//")) "https:${objectData.landscapeImage}" else objectData.landscapeImage,
            captionWebTitle = objectData.name,
            // 10-digit timestamps are in seconds; convert them to milliseconds
            reminderTime = if(objectData.scheduledAt.toString().length == 10) objectData.scheduledAt * 1000 else objectData.scheduledAt,
            shareLinkUrl = objectData.link,
            new = objectData.new,
            objectType = object_type,
            publishFrom = objectData.documentPublishFrom,
            lang = objectData.language,
            linkUrl = objectData.link,
            shareMessage = objectData.name
        )
    }
}
