/*
 * Data-class implementation of GamificationClaimInfo that narrows userData to the concrete
 * GamificationUserDetailModel. EMPTY fills every field with a blank value, and its slogan is an
 * empty string rather than null.
 */
package my.com.fendavel.radiox.core.models

data class GamificationClaimInfoModel(
    override val gameId: String,
    override val userData: GamificationUserDetailModel,
    override val slogan: String?,
) : GamificationClaimInfo {
    companion object {
        val EMPTY = GamificationClaimInfoModel(
            "",
            GamificationUserDetailModel.EMPTY,
            ""
        )
    }
}
