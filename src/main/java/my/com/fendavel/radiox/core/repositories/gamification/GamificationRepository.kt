package my.com.fendavel.radiox.core.repositories.gamification

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationClaimCount
import my.com.fendavel.radiox.core.models.GamificationClaimInfo
import my.com.fendavel.radiox.core.models.GamificationDataModel
import my.com.fendavel.radiox.core.models.GamificationHasUserAcceptedTnC
import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.GamificationUserDetail

import io.reactivex.Observable as o_2

/**
 * Id parameter order differs between methods and every id is a String, so swapped arguments still
 * compile.
 */
interface GamificationRepository {
    fun isGameAvailable(gameId: String): Boolean
    fun getGameData(gameId: String): o_2<GamificationDataModel>

    fun getUserDetail(userId: String): o_2<GamificationBasicUserDetailModel>
    fun updateUserDetail(
        userId: String,
        userData: GamificationBasicUserDetailModel
    ): o_2<EmptyResponse>

    fun getClaimCount(gameId: String, userId: String, deviceId: String): o_2<GamificationClaimCount>
    /**
     * Takes deviceId before userId, unlike getClaimCount and claimItem.
     */
    fun spinGame(
        gameId: String,
        deviceId: String,
        userId: String,
        userData: GamificationUserDetail
    ): o_2<GamificationSpinItemModel>
    fun getSpinItems2(gameId: String): o_2<List<GamificationSpinItemModel>>

    fun hasAttemptsLeft(maxAttemptPerDay: Int): o_2<Boolean>
    /**
     * Unlike hasAttemptsLeft, this returns a plain Int and takes no daily maximum.
     */
    fun getRemainingAttempts(): Int
    fun resetGameState(gameId: String)
    fun isGameCompleted(gameId: String): Boolean
    fun getClaimInfo(gameId: String, userId: String, deviceId: String): o_2<GamificationClaimInfo>
    fun claimItem(gameId: String, userId: String, deviceId: String, itemId: String, userData: GamificationClaimInfo) : o_2<EmptyResponse>
    /**
     * Here gameId comes last, after itemId.
     */
    fun redeemItem(userId: String, deviceId: String, itemId: String, gameId: String): o_2<EmptyResponse>
    fun saveTnCAcceptance(model: GamificationHasUserAcceptedTnC)
    fun clearCache()
}
