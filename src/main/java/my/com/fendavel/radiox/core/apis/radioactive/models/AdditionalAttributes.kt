package my.com.fendavel.radiox.core.apis.radioactive.models

import com.google.gson.annotations.SerializedName

/**
 * The "obleno" JSON key fills obleNo; every section may be null.
 */
data class AdditionalAttributes(
    val theme: Theme?,
    val icons: List<Icon>?,
    @SerializedName("obleno")
    val obleNo: ObleNoData?,
    val radioInfo: List<RadioInfo>?
)
