/*
 * Records which user reacted, with which reaction, their name and email, and when, as a Firebase
 * Timestamp.
 */
package my.com.fendavel.radiox.core.models

import com.google.firebase.Timestamp

data class ReactionInfo(
    val userId: String,
    val reactionID: String,
    val reactionName: String,
    val displayName: String,
    val email: String,
    val createdAt: Timestamp
)
