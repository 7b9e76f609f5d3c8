/*
 * Kinds of chat entry, each given a lowercase Firestore property name.
 */
package my.com.fendavel.radiox.core.models

import com.google.firebase.firestore.PropertyName

enum class MessageType {
    @PropertyName("reaction")
    REACTION,

    @PropertyName("message")
    MESSAGE
}
