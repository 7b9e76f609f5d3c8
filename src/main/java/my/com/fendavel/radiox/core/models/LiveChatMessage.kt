/*
 * Holds one live chat entry and its sender's details; it defaults to a plain message with no id.
 */
package my.com.fendavel.radiox.core.models

data class LiveChatMessage(
    val message: String?,
    val userId: String?,
    val name: String?,
    val displayName: String?,
    val email: String?,
    val phone_number: String?,
    val messageType: MessageType = MessageType.MESSAGE,
    val id: String? = null
)
