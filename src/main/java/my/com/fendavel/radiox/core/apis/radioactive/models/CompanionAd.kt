/*
 * Holds companion ad zone info for mobile and desktop; either may be null.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class CompanionAd(
    val mobile: ZoneInfo?,
    val desktop: ZoneInfo?
)
