/*
 * Gson-backed QRType: the JSON field "type" fills the overridden type property.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class QRTypeModel(
    @SerializedName("type")
    override val type: String,
) : QRType
