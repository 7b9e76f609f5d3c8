/*
 * Describes one prize: its PrizeType, display name, background colour string, image URL and
 * integer order.
 */
package my.com.fendavel.radiox.core.models

data class Prize(
    val id: String,
    val type: PrizeType,
    val name: String,
    val backgroundColor: String,
    val imageUrl: String,
    val order: Int
)
