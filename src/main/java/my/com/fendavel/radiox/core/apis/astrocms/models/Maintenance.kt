/*
 * Describes a maintenance notice as an alert dialog model whose title and message come from text
 * fields rather than resources, built by Gson or from a map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.AlertDialogModel

data class Maintenance(
    @SerializedName("title")
    override val dialogTitle: String,
    @SerializedName("message")
    override val dialogMessage: String,
    @SerializedName("enabled")
    val isEnabled: Boolean
) : AlertDialogModel {

    override val dialogTitleResourceId: Int = 0

    override val dialogMessageResourceId: Int = 0

    override val positiveDialogCTAResourceId: Int = 0

    override val negativeDialogCTAResourceId: Int = -1

    /**
     * Absent or null keys give empty text and a disabled notice.
     */
    constructor(hashItems: Map<String, Any?>) : this(
        (hashItems["title"] as String?).orEmpty(),
        (hashItems["message"] as String?).orEmpty(),
        (hashItems["enabled"] as Boolean?) ?: false
    )

    companion object {
        // Disabled with empty text, the same as an empty map produces.
        val EMPTY_MODEL = Maintenance("", "", false)
    }
}
