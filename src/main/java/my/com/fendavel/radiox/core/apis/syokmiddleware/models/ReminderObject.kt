package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.LocalNotificationModel

data class ReminderObject (
        val description: String,
        val documentPublishFrom: String,
        val fireTimestamp: Long,
        val id: Int,
        val landscapeImage: String,
        val language: String,
        val link: String,
        val name: String,
        val scheduledAt: Long,
        val siteName: String,
        val type: String,
        val videoDirectLink: String,
        val new: Boolean
){
      /**
       * The reminder time fills both fireTimestamp and scheduledAt, the caption fills both
       * description and name, and videoDirectLink is always empty. Because
       * toLocalNotificationModel reads name back as captionWebTitle, a round trip puts the
       * original caption in the web title.
       */
      constructor(model: LocalNotificationModel) : this(
      description = model.caption,
      documentPublishFrom = model.publishFrom,
      fireTimestamp = model.reminderTime,
      id = model.feedId,
      landscapeImage = model.captionImageUrl,
      language = model.lang,
      link = model.shareLinkUrl,
      name = model.caption,
      scheduledAt = model.reminderTime,
      siteName = model.radioStationName,
      type = model.objectType,
      videoDirectLink = "",
      new = model.newStatus
)
}
