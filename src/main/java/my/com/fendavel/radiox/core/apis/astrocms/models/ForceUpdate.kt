/*
 * Holds the force-upgrade prompt from the CMS and presents it as an AlertDialogModel, built either
 * by Gson from the annotated fields or from a raw key-value map. The versions pair stays private,
 * and only its Android value is exposed, through forceUpdateVersion. EMPTY_MODEL is a placeholder
 * with "0.0.0" versions and blank text.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AlertDialogModel

data class ForceUpdate(
    @SerializedName("versions")
    private val versions: ForceUpdateVersions,

    @SerializedName("title")
    override val dialogTitle: String,

    @SerializedName("message")
    override val dialogMessage: String,
): AlertDialogModel {
    companion object{
        val EMPTY_MODEL = ForceUpdate (
            versions = ForceUpdateVersions(
                iosVersion = "0.0.0",
                androidVersion = "0.0.0"
            ),
            dialogTitle = "",
            dialogMessage = ""
        )
    }

    /**
     * A missing or null key becomes an empty string or empty versions map, but a present value of
     * another type makes the cast throw ClassCastException.
     */
    constructor(hashItems: Map<String, Any?>) : this(
        versions = ForceUpdateVersions((hashItems["versions"] as Map<String, Any>?).orEmpty()),
        dialogTitle = (hashItems["title"] as String?).orEmpty(),
        dialogMessage = (hashItems["message"] as String?).orEmpty()
    )

    data class ForceUpdateVersions(
        val iosVersion: String,
        val androidVersion: String
    ){
        constructor(hashItems: Map<String, Any?>) : this(
            iosVersion = (hashItems["ios"] as String?).orEmpty(),
            androidVersion = (hashItems["android"] as String?).orEmpty()
        )
    }

    override val dialogMessageResourceId: Int = 0

    override val dialogTitleResourceId: Int = 0

    override val positiveDialogCTAResourceId: Int = R.string.remote_configs_force_upgrade_view_upgrade

    override val negativeDialogCTAResourceId: Int = -1

    /**
     * Set once at construction, so versions android "2.1.0" gives "2.1.0"; the iOS value is never
     * read.
     */
    val forceUpdateVersion: String = versions.androidVersion

}
