/*
 * Declares the contract for a per-game spin-and-claim feature: game data and spin items, user
 * details, claim counts and claim info, spinning, claiming and redeeming, plus local attempt,
 * completion and terms-acceptance state. Most operations return RxJava Observables, while
 * isGameAvailable, getRemainingAttempts and isGameCompleted return plain values synchronously.
 */
package my.com.fendavel.radiox.core.repositories.gamification

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationClaimCount
import my.com.fendavel.radiox.core.models.GamificationClaimInfo
import my.com.fendavel.radiox.core.models.GamificationDataModel
import my.com.fendavel.radiox.core.models.GamificationHasUserAcceptedTnC
import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.GamificationUserDetail

import io.reactivex.Observable
interface GamificationRepository {
    fun isGameAvailable(gameId: String): Boolean
    fun getGameData(gameId: String): Observable<GamificationDataModel>

    fun getUserDetail(userId: String): Observable<GamificationBasicUserDetailModel>
    fun updateUserDetail(
        userId: String,
        userData: GamificationBasicUserDetailModel
    ): Observable<EmptyResponse>

    fun getClaimCount(gameId: String, userId: String, deviceId: String): Observable<GamificationClaimCount>
    /**
     * The parameter order differs from getClaimCount: deviceId comes before userId here, so
     * positional callers must not swap them.
     */
    fun spinGame(
        gameId: String,
        deviceId: String,
        userId: String,
        userData: GamificationUserDetail
    ): Observable<GamificationSpinItemModel>
    fun getSpinItems(gameId: String): Observable<List<GamificationSpinItemModel>>

    /**
     * Takes the daily cap from the caller and answers through an Observable, unlike
     * getRemainingAttempts, which returns an Int directly.
     */
    fun hasAttemptsLeft(maxAttemptPerDay: Int): Observable<Boolean>
    fun getRemainingAttempts(): Int
    fun resetGameState(gameId: String)
    fun isGameCompleted(gameId: String): Boolean
    fun getClaimInfo(gameId: String, userId: String, deviceId: String): Observable<GamificationClaimInfo>
    fun claimItem(gameId: String, userId: String, deviceId: String, itemId: String, userData: GamificationClaimInfo) : Observable<EmptyResponse>
    /**
     * gameId comes last here but first in claimItem.
     */
    fun redeemItem(userId: String, deviceId: String, itemId: String, gameId: String): Observable<EmptyResponse>
    fun saveTnCAcceptance(model: GamificationHasUserAcceptedTnC)
    fun clearCache()
}
