/*
 * Holds several image URLs, a background color string and explanation text as one immutable value.
 */
package my.com.fendavel.radiox.core.models

data class SpinAndWheelViewSetting(
    val logoUrl: String,
    val spinButtonUrl: String,
    val backgroundColor: String,
    val explainText: String,
    val thankYouImageUrl: String,
    val backgroundUrl: String
)
