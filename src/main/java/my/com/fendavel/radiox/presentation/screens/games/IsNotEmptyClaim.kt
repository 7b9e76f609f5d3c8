/*
 * Predicate that passes a claim info unless it equals GamificationClaimInfoModel.EMPTY, compared
 * with equals rather than identity.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.models.GamificationClaimInfo
import my.com.fendavel.radiox.core.models.GamificationClaimInfoModel

object IsNotEmptyClaim: (GamificationClaimInfo) -> Boolean {
    override fun invoke(it: GamificationClaimInfo): Boolean {
        return it != GamificationClaimInfoModel.EMPTY
    }

}
