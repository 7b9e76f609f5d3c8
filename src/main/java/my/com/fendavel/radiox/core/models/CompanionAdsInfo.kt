/*
 * Holds an ad's image, impression, click-tracking and ad URLs as plain strings.
 */
package my.com.fendavel.radiox.core.models

data class CompanionAdsInfo(
    val imageUrl: String,
    val impressionUrl: String,
    val clickTrackingUrl: String,
    val adsUrl: String,
) {

}
