/*
 * Keeps an in-memory list of LocalNotificationModel copies, at most one per feedId when entries
 * are added through add. Adding a known feedId marks it as no longer new instead of adding it
 * again. remove deletes by feedId.
 */
package my.com.fendavel.radiox.core.models

class NotificationPersistenceModel {

    /**
     * Public var, so code outside add can replace the list or put duplicate feedIds in it.
     */
    var notifications = mutableListOf<LocalNotificationModel>()

    fun add(notificationModel: NotificationModel): Boolean {
        val existingModelIndex = notifications.indexOfFirst { it.feedId == notificationModel.feedId }
        // The stored copy keeps its old fields; only its new flag is cleared.
        return if (existingModelIndex != -1) { // Notification with same Feed Id already exists
            notifications[existingModelIndex].setNew(false)
            // Both branches return true, so the result doesn't tell a new entry from a repeat.
            true
        } else { // No Notification with same Feed Id exists
            val localNotificationModel = createLocalNotificationModel(notificationModel)
            notifications.add(localNotificationModel)
            true
        }
    }

    fun remove(notificationModel: NotificationModel): Boolean {
        // Matches by feedId, not identity, and removes only the first match. It returns false when
        // no match is found.
        val existingModel = notifications.firstOrNull { it.feedId == notificationModel.feedId } ?: return false
        notifications.remove(existingModel)
        return true
    }

    private fun createLocalNotificationModel(notificationModel: NotificationModel): LocalNotificationModel =
        LocalNotificationModel(notificationModel)

}
