/*
 * Kinds of radio station; Gson matches each one by the lowercase name in its SerializedName
 * annotation.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import com.google.gson.annotations.SerializedName

enum class RadioType {
    @SerializedName("primary")
    PRIMARY,

    @SerializedName("dtu")
    DTU,

    @SerializedName("splinter")
    SPLINTER,

    @SerializedName("regional")
    REGIONAL
}
