/*
 * Keeps the lucky draw participant record for the current game in local storage and keeps it in
 * step with the middleware service. Reads go through getLuckyDrawUserInfo, which hands back a
 * stored record only when its game id matches the requested one. Any other stored record empties
 * both storage slots and yields NO_DATA, which getLuckyDrawParticipant treats as the cue to fetch
 * records by device id. Fetching, registering and claiming a code each write the server's answer
 * back under LUCKY_DRAW_USER_INFO, while PREVIOUS_EVENT_USER_INFO holds a record from an earlier
 * game.
 */
package my.com.fendavel.radiox.core.repositories.luckydraw

import app.logging.LoggerService
import app.prefs.StorageService
import app.util.GsonHolder
import api.RadioxApi
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import environment.EnvironmentService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import io.reactivex.Observable
class DefaultLuckyDrawRepository(
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    loggerService: LoggerService,
    syokMiddlewareDataProvider: RadioxApi,
    private val storageService: StorageService
) : DefaultAuthRepository(
    encryptedStorageService,
    environmentService,
    loggerService,
    syokMiddlewareDataProvider
), LuckyDrawRepository {

    private fun saveUserInfo(userInfo: LuckyDrawUserInfo) {
        storageService.put(LUCKY_DRAW_USER_INFO, GsonHolder.gson.toJson(userInfo))
    }

    private fun savePreviousEventUserInfo(userInfo: LuckyDrawUserInfo) {
        storageService.put(PREVIOUS_EVENT_USER_INFO, GsonHolder.gson.toJson(userInfo))
    }

    // Stored info of another game is discarded and reported as NO_DATA
    fun getLuckyDrawUserInfo(gameId: String): Observable<LuckyDrawUserInfo> =
        storageService.get(LUCKY_DRAW_USER_INFO)?.takeIf { it.isNotEmpty() }?.let {

            val userInfo = GsonHolder.gson.fromJson(it, LuckyDrawUserInfo::class.java)

            if (userInfo.gameId == gameId) Observable.just(userInfo)
            else {
                clearUserInfo()

                Observable.just(LuckyDrawUserInfo.NO_DATA)
            }
        } ?: Observable.just(LuckyDrawUserInfo.NO_DATA)

    /**
     * Removes both slots together, so a game change also drops the previous event record until the
     * next participant fetch writes it again.
     */
    fun clearUserInfo() {
        storageService.remove(LUCKY_DRAW_USER_INFO)
        storageService.remove(PREVIOUS_EVENT_USER_INFO)
    }

    override fun verifyCode(gameId: String, code: String): Observable<Unit> =
        getLuckyDrawUserInfo(gameId).flatMap { userInfo ->
            when {
                // Resetting gameId before comparing makes any EMPTY_DATA copy match, whatever game
                // id it was saved with. Example: getLuckyDrawParticipant caches EMPTY_DATA with
                // gameId "G1", and verifying "G1" then fails with "Empty User Info" without
                // calling the server.
                userInfo.copy(gameId = LuckyDrawUserInfo.EMPTY_DATA.gameId) == LuckyDrawUserInfo.EMPTY_DATA -> Observable.error(Throwable("Empty User Info"))
                userInfo == LuckyDrawUserInfo.NO_DATA -> Observable.error(Throwable("No User Info"))
                else -> miMiddlewareService.claimLuckyDraw(code, userInfo.id)
                    .map { saveUserInfo(it.response) }
            }
        }

    /**
     * Falls back to EMPTY_DATA, not NO_DATA, when the slot is missing or holds an empty string.
     */
    override fun getPreviousEventUserInfo(): Observable<LuckyDrawUserInfo> =
        storageService.get(PREVIOUS_EVENT_USER_INFO)?.takeIf { it.isNotEmpty() }?.let {
            Observable.just(GsonHolder.gson.fromJson(it, LuckyDrawUserInfo::class.java))
        } ?: Observable.just(LuckyDrawUserInfo.EMPTY_DATA)

    override fun getLuckyDrawParticipant(gameId: String): Observable<LuckyDrawUserInfo> =
        getLuckyDrawUserInfo(gameId).flatMap { userInfo ->
            when (userInfo) {
                // Only NO_DATA reaches the network. A stored record, including a cached EMPTY_DATA
                // copy, is returned as is, so an empty server answer is not fetched again for the
                // same game.
                LuckyDrawUserInfo.NO_DATA -> miMiddlewareService.getLuckyDrawParticipants(
                    getDeviceId()
                )
                    .subscribeOn(ioScheduler)
                    .map {
                        if (it.response.isEmpty()) {
                            val empty = LuckyDrawUserInfo.EMPTY_DATA.copy(gameId = gameId)

                            saveUserInfo(empty)
                            savePreviousEventUserInfo(empty)

                            empty
                        } else {
                            // Example: entries for games "A" and "B", requested "C": no match, so
                            // "B" becomes the previous event record and an EMPTY_DATA copy with
                            // gameId "C" is cached.
                            it.response.find { userData -> userData.gameId == gameId }?.let { user ->
                                saveUserInfo(user)
                                user
                            } ?: run {
                                // No entry for this game: keep an earlier entry as the previous event's info
                                it.response.last().let { expiredUser ->
                                    savePreviousEventUserInfo(expiredUser)
                                }

                                val empty = LuckyDrawUserInfo.EMPTY_DATA.copy(gameId = gameId)

                                saveUserInfo(empty)
                                empty
                            }
                        }
                    }
                else -> Observable.just(userInfo)
            }
        }

    /**
     * Combines the form fields with the device id and the emitted user id into a JSON request
     * body, then stores the registered record as the current game's info.
     */
    override fun participateLuckyDraw(userInfo: LuckyDrawUserInfo) =
        getUserIdObservable()
            .map {
                JSONObject().apply {
                    put("gameId", userInfo.gameId)
                    put("name", userInfo.name)
                    put("icNumber", userInfo.icNo)
                    put("email", userInfo.email)
                    put("phoneNumber", userInfo.phoneNo)
                    put("deviceId", getDeviceId())
                    put("userId", it)
                }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            }
            .flatMap { miMiddlewareService.registerLuckyDraw(it) }
            .subscribeOn(ioScheduler)
            .flatMap {
                saveUserInfo(it.response)

                Observable.just(Unit)
            }

    companion object {

        private const val LUCKY_DRAW_USER_INFO = "LUCKY_DRAW_USER_INFO"
        private const val PREVIOUS_EVENT_USER_INFO = "PREVIOUS_EVENT_USER_INFO"
    }
}
