/*
 * Holds optional companion ads for pre-roll and mid-roll placements.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class ObleNoData(
    val preRollCompanionAd: CompanionAd?,
    val midRollCompanionAd: CompanionAd?
)
