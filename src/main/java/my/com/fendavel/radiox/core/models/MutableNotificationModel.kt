/*
 * Feed-item notification whose article source and new flag can change.
 */
package my.com.fendavel.radiox.core.models

interface MutableNotificationModel : NotificationModel {

    fun setArticleSource(source: String)

    fun setNew(newStatus: Boolean)

}
