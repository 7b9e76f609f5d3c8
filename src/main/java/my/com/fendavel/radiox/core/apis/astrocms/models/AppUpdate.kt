/*
 * Wraps one flag, read from the "force" key, marking an update as forced.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName

data class AppUpdate(
    @SerializedName("force") val force: Boolean
)
