package my.com.fendavel.radiox.presentation.screens.reminderslist

import my.com.fendavel.radiox.core.models.NotificationModel

// Orders notifications by reminder time, latest first.
class ReminderTimeComparator : Comparator<NotificationModel> {
    /**
     * Swapped arguments sort descending: time 200 comes before 100.
     */
    override fun compare(first: NotificationModel, second: NotificationModel) = compareValues(second.reminderTime, first.reminderTime)
}
