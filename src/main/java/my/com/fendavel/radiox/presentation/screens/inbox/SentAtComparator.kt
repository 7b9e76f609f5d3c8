/*
 * Compares inbox notifications by sentAt, with the arguments swapped so that later values sort
 * ahead of earlier ones.
 */
package my.com.fendavel.radiox.presentation.screens.inbox

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import util.comparisons.compareNullable
import java.util.Comparator

// Orders notifications newest first.
class SentAtComparator : Comparator<InboxNotification> {
    override fun compare(o1: InboxNotification, o2: InboxNotification): Int {
        return compareNullable(o2.sentAt, o1.sentAt)
    }
}
