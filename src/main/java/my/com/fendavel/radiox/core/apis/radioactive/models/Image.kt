package my.com.fendavel.radiox.core.apis.radioactive.models

/** One picture of a station, programme or DJ. */
data class Image(
    val name: ImageType?,
    val url: String,
    val width: Int,
    val height: Int
)
