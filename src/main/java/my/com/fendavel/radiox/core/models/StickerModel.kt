/*
 * Describes one sticker and is Serializable, so implementations must hold serializable state.
 */
package my.com.fendavel.radiox.core.models

import java.io.Serializable

interface StickerModel : Serializable {
    val stickerName: String
    val stickerId: String
    val stickerUrl: String
}
