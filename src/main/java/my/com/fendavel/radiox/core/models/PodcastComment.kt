/*
 * Podcast comment mapped by Firestore; @Exclude with @JvmField keeps id and createdAt out of the
 * mapped fields, so they default to null.
 */
package my.com.fendavel.radiox.core.models

import com.google.firebase.firestore.Exclude
import java.util.Date

data class PodcastComment(
        @Exclude
        @JvmField
        val id: String? = null,
        @Exclude
        @JvmField
        val createdAt: Date? = null,
        val displayName: String?,
        val message: String?,
        val name: String?,
        val userId: String?
)
