/*
 * Gson target for live audience figures; each count stays null when its JSON key is absent.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class LiveViewerCount(
        @SerializedName("audience") var audience: Int? = null,
        @SerializedName("audience_total") var audienceTotal: Int? = null
)
