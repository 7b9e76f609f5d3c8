/*
 * Read-only view of a notification's feed item, with its link, caption, share text, source,
 * reminder time and station details. The companion holds EMPTY_OBJECT, a shared placeholder with
 * fixed values, and four plain string constants.
 */
package my.com.fendavel.radiox.core.models

interface NotificationModel {

    val feedId: Int

    val lang: String

    val linkUrl: String

    val objectType: String

    val caption: String

    val captionImageUrl: String

    val captionWebTitle: String

    val shareMessage: String

    val shareLinkUrl: String

    val articleSource: String

    val publishFrom: String

    val reminderTime: Long

    val displayReminderTime: String

    val newStatus: Boolean

    val radioStationLogoUrl: String

    val radioStationLogoResourceId: Int

    val radioStationName: String

    companion object {

        /**
         * Placeholder whose numeric fields use -1 and whose strings are empty. Its newStatus is
         * false.
         */
        val EMPTY_OBJECT = object : NotificationModel {

            override val feedId = -1

            override val lang = ""

            override val linkUrl = ""

            override val objectType = ""

            override val caption = ""

            override val captionImageUrl = ""

            override val captionWebTitle = ""

            override val shareMessage = ""

            override val shareLinkUrl = ""

            override val articleSource = ""

            override val publishFrom = ""

            // -1 here, whereas MutableFeedModel's placeholders use 0, so a check against 0 won't
            // match this object.
            override val reminderTime = -1L

            override val displayReminderTime = ""

            override val newStatus: Boolean
                get() = false

            override val radioStationLogoUrl: String
                get() = ""

            override val radioStationLogoResourceId = -1

            override val radioStationName = ""
        }

        /**
         * The name and the value are the same word, capitalised as shown.
         */
        const val HOME = "Home"
        const val SEARCH = "Search"
        const val CONTEST = "Contest"
        const val NOTIFICATION = "Notification"

    }
}
