/*
 * Holds an inbox notification's image URL and external link, both defaulting to empty.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

class InboxNotificationData(
    val imageURL: String = "",
    val externalLink: String = "",
)
