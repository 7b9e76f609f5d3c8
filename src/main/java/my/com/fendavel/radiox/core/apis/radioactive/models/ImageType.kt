/*
 * Gson maps each image kind to and from the string in its SerializedName.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

import com.google.gson.annotations.SerializedName

enum class ImageType{

    @SerializedName("background_images")
    BACKGROUND_IMAGE,

    @SerializedName("square_image")
    SQUARE_IMAGE,

    @SerializedName("landscape_image")
    LANDSCAPE_IMAGE
}
