/*
 * Talks to the carnival event and user profile endpoints and keeps the local state the
 * gamification screens need between calls. Each network method builds a URL and, if needed, a JSON
 * body, and sends it through the data provider inherited from DefaultAuthRepository. It then
 * applies getApiTransformer, and any error is logged wrapped in SyokMiddlewareApiException. Local
 * state lives in `storage`: T&C acceptance records, a set of game ids for isGameCompleted, cached
 * game data per id, and a daily attempt counter tied to a last-played date. hasAttemptsLeft resets
 * that counter on a new day, clearCache increments it and getRemainingAttempts only reads it,
 * while getSpinItems reads the cache that getGameData writes.
 */
package my.com.fendavel.radiox.core.repositories.gamification

import api.RadioxApi
import environment.EnvironmentService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.logging.AndroidLogger
import app.logging.LoggerService
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationClaimCount
import my.com.fendavel.radiox.core.models.GamificationClaimInfo
import my.com.fendavel.radiox.core.models.GamificationClaimInfoModel
import my.com.fendavel.radiox.core.models.GamificationDataModel
import my.com.fendavel.radiox.core.models.GamificationHasUserAcceptedTnC
import my.com.fendavel.radiox.core.models.GamificationSpinItemModel
import my.com.fendavel.radiox.core.models.GamificationUserDetail
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import io.reactivex.Observable
import app.prefs.StorageService
import app.util.GsonHolder

/**
 * Two StorageService instances are injected: encryptedStorageService goes to the base class, and
 * storageService is kept here for all gamification preferences.
 */
class DefaultGamificationRepository (syokMiddlewareDataProvider: RadioxApi, loggerService: LoggerService, encryptedStorageService: StorageService, environmentService: EnvironmentService, storageService: StorageService) :
    DefaultAuthRepository(encryptedStorageService, environmentService, loggerService, syokMiddlewareDataProvider), GamificationRepository {

    /**
     * Holds every key in the companion object; none of it is written to the encrypted store.
     */
    private val storage = storageService
    override fun spinGame(
        gameId: String,
        deviceId: String,
        userId: String,
        userData: GamificationUserDetail
    ): Observable<GamificationSpinItemModel> {
        // gameId is placed into the path as given, so it must already be safe for a URL segment.
        val url = "/api/carnival/v1/event/$gameId/spin"
        val userDataJSON = JSONObject().apply {
            put("contactNumber", userData.contactNo)
            put("name", userData.name)
            put("icNumber", userData.icNo)
            put("address", userData.address)
            put("email", userData.email)
        }
        // userData is sent as a JSON string inside the payload, not as a nested object, because
        // userDataJSON.toString() is stored under the key.
        val payload = JSONObject().apply {
            put("deviceId", deviceId)
            put("userId", userId)
            put("userData", userDataJSON.toString())
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Here the response is unwrapped before getApiTransformer, so the transformer sees the
        // GamificationSpinItemModel rather than the wrapper.
        return getDataProvider().spinGamificationItem(url, body)
            .map { response -> response.response }
            .compose(getApiTransformer()).doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    override fun getClaimCount(
        gameId: String,
        userId: String,
        deviceId: String
    ): Observable<GamificationClaimCount> {
        val url = "/api/carnival/v1/event/$gameId/claim/status"
        // deviceId and userId go to the provider as separate arguments; this request has no body.
        return getDataProvider().getGamificationClaimCount(url, deviceId, userId)
            .compose(getApiTransformer())
            .map { response -> response.response }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    /**
     * Returns the isAccepted flag of the first stored acceptance record whose gameId matches, or
     * false if none does. Example: with one record for game "g1" marked accepted, "g1" gives true
     * and "g2" gives false.
     */
    override fun isGameAvailable(gameId: String): Boolean {
        AndroidLogger.logError("GAMIFICATION -> ", "hasUserAcceptedTnC: Called.")
        var pref = storage.getStringSet(USER_TNC_ACCEPTED_PREF)
        // Every stored string is parsed with Gson on each call; an entry that fails to parse makes
        // this method throw.
        var item = pref.filter { gamificationModel ->
            GsonHolder.gson.fromJson(gamificationModel, GamificationHasUserAcceptedTnC::class.java).gameId == gameId
        }
        AndroidLogger.logError("GAMIFICATION -> ", "hasUserAcceptedTnC: item $pref.")
        if (item.isEmpty()) return false
        // If several records match, which one is item[0] depends on the set's iteration order.
        val isAccepted = GsonHolder.gson.fromJson(item[0], GamificationHasUserAcceptedTnC::class.java)
        AndroidLogger.logError("GAMIFICATION -> ", "hasUserAcceptedTnC: model $isAccepted.")
        return isAccepted.isAccepted
    }

    /**
     * Adds gameId to the set that isGameCompleted checks; adding an id already present leaves the
     * set unchanged.
     */
    override fun resetGameState(gameId: String) {
        // Works on a mutable copy and writes the whole set back, so the stored set is replaced,
        // not edited in place.
        var get = storage.getStringSet(USER_TNC_ACCEPTED_PREF_IN_LOGIN).toMutableSet()
        get.add(gameId)
        storage.putStringSet(USER_TNC_ACCEPTED_PREF_IN_LOGIN, get.toSet())
    }

    /**
     * Dates are compared as "dd-MM-yyyy" strings in the default locale. Example: with max 3, a
     * count of 2 today gives true and 3 gives false. A count of 5 from yesterday is reset to 0 and
     * gives true. A max of 0 always gives false.
     */
    override fun hasAttemptsLeft(maxAttemptPerDay: Int): Observable<Boolean> {
        val todayDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        var lastPlayedDate = storage.getString(GAMIFICATION_LAST_PLAYED_DATE)
        var numberOfTimesUserReatempted = storage.getInt(
            GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION
        )
        // On first use the date is recorded as today, so the step below does not reset the
        // counter.
        if (lastPlayedDate == "") {
            storage.setString(GAMIFICATION_LAST_PLAYED_DATE, todayDate)
            lastPlayedDate = storage.getString(GAMIFICATION_LAST_PLAYED_DATE)
        }
        // A new day starts a fresh attempt count
        if (lastPlayedDate != todayDate) {
            // The date is written before the counter is zeroed, and both are read back so the
            // final check uses stored values.
            storage.setString(GAMIFICATION_LAST_PLAYED_DATE, todayDate)
            storage.putInt(GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION, 0)
            lastPlayedDate = storage.getString(GAMIFICATION_LAST_PLAYED_DATE)
            numberOfTimesUserReatempted = storage.getInt(
                GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION
            )
        }
        AndroidLogger.logError(
            "GAMIFICATION ->",
            "todaysDate ${todayDate}"
        )
        AndroidLogger.logError(
            "GAMIFICATION ->",
            "lastPlayedDate $lastPlayedDate"
        )
        AndroidLogger.logError(
            "GAMIFICATION ->",
            "numberOfTimesUserReattempted $numberOfTimesUserReatempted"
        )
        // After the two steps above the dates are equal whenever storage returns what was written,
        // so the result effectively rests on the count.
        return if (lastPlayedDate == todayDate && numberOfTimesUserReatempted < maxAttemptPerDay)
            Observable.just(true)
        else
            Observable.just(false)
    }

    /**
     * True only if gameId is an exact member of the set filled by resetGameState.
     */
    override fun isGameCompleted(gameId: String): Boolean {
        val get = storage.getStringSet(USER_TNC_ACCEPTED_PREF_IN_LOGIN)
        var completed = get.filter { gameId == it }
        return completed.isNotEmpty()
    }

    /**
     * Appends the serialized model without removing earlier records for the same game. Only a
     * byte-identical JSON string collapses into an existing entry.
     */
    override fun saveTnCAcceptance(model: GamificationHasUserAcceptedTnC) {
        val json = GsonHolder.gson.toJson(model)
        val set = storage.getStringSet(USER_TNC_ACCEPTED_PREF).toMutableSet()
        set.add(json)
        storage.putStringSet(USER_TNC_ACCEPTED_PREF, set.toSet())
    }

    /**
     * Increments the daily counter only when the stored last-played date is today. So
     * hasAttemptsLeft must already have stamped today's date, otherwise nothing is stored.
     * Example: a count of 1 today becomes 2.
     */
    override fun clearCache() {
        val todayDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        var lastPlayedDate = storage.getString(GAMIFICATION_LAST_PLAYED_DATE)
        var numberOfTimesUserReatempted = storage.getInt(
            GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION
        )
        AndroidLogger.logError(
            "GAMIFICATION ->",
            "userReattemptbeforeUpdate $numberOfTimesUserReatempted"
        )
        if (lastPlayedDate == todayDate) {
            storage.putInt(GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION, numberOfTimesUserReatempted + 1)
        }
        AndroidLogger.logError(
            "GAMIFICATION ->",
            "todaysDate ${todayDate}"
        )
            // The logged value is the count read earlier plus one, whether or not the increment
            // was stored.
            AndroidLogger.logError(
                "GAMIFICATION ->",
                "userReattempt ${++numberOfTimesUserReatempted}"
            )
    }

    companion object {
        /**
         * A set of JSON acceptance records, read by isGameAvailable and written by
         * saveTnCAcceptance.
         */
        const val USER_TNC_ACCEPTED_PREF = "USER_TNC"
        /**
         * A set of plain game ids, written by resetGameState and read by isGameCompleted.
         */
        const val USER_TNC_ACCEPTED_PREF_IN_LOGIN = "USER_TNC_IN_LOGIN"
        /**
         * A key prefix; the game id is appended to form the cache key for that game's data.
         */
        const val GAMIFICATION_SPIN_ITEMS_PREF = "GAMIFICATION_SPIN_ITEMS_PREF_"
        const val GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION =
            "NUMBER_OF_TIMES_USER_REATTEMPTED_QUESTIONS"
        const val GAMIFICATION_LAST_PLAYED_DATE = "LAST_PLAYED_DATE"
    }

    /**
     * Registers a pending claim for itemId by posting deviceId, userId and itemId to the
     * pending-claim path through postAnalyticsToUrl.
     */
    override fun redeemItem(
        userId: String,
        deviceId: String,
        itemId: String,
        gameId: String
    ): Observable<EmptyResponse> {
        val url = "/api/carnival/v1/event/$gameId/claim/pending"
        val payload = JSONObject().apply {
            put("deviceId", deviceId)
            put("userId", userId)
            put("itemId", itemId)
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return getDataProvider().postAnalyticsToUrl(url, body)
            .compose(getApiTransformer())
            .map { it }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }


    /**
     * Reads the claim records for the game and user.
     */
    override fun getClaimInfo(
        gameId: String,
        userId: String,
        deviceId: String
    ): Observable<GamificationClaimInfo> {
        val url = "/api/carnival/v1/event/$gameId/claim"
        return getDataProvider().getGamificationClaimInfo(url, deviceId, userId)
            .compose(getApiTransformer())
            .map<GamificationClaimInfo> { response -> response.response.firstOrNull() ?: GamificationClaimInfoModel.EMPTY }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    /**
     * Returns the count stored today plus one, or 1 if the stored date is another day or empty;
     * nothing is written. Example: a count of 2 today gives 3, and any count from yesterday gives
     * 1.
     */
    override fun getRemainingAttempts(): Int {
        val todayDate = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        val lastPlayedDate = storage.getString(GAMIFICATION_LAST_PLAYED_DATE)
        val numberOfTimesUserRollDice = storage.getInt(
            GAMIFICATION_NUMBER_OF_TIMES_USER_REATEMPTED_QUESTION
        )
        AndroidLogger.logError(
            "GAMIFICATION ->",
            "userReattemptbeforeUpdate $numberOfTimesUserRollDice"
        )
        return if (lastPlayedDate == todayDate) {
            numberOfTimesUserRollDice + 1
        } else {
            1
        }
    }

    override fun updateUserDetail(
        userId: String,
        userData: GamificationBasicUserDetailModel
    ): Observable<EmptyResponse> {
        // Unlike the carnival bodies, this payload is flat and uses "contactNo" rather than
        // "contactNumber".
        val url = "/v1/users/$userId"
        val payload = JSONObject().apply {
            put("contactNo", userData.contactNo)
            put("displayName", userData.displayName)
            put("icNumber", userData.icNo)
            put("firstName", userData.firstName)
            put("lastName", userData.lastName)
            put("gender", userData.gender)
            put("dateOfBirth", userData.dateOfBirth)
            put("deviceId", userData.deviceId)
            put("email", userData.email)
            put("address", userData.address)
            put("idType", userData.idType)
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return getDataProvider().postMetricsToUrl(url, body)
            .compose(getApiTransformer())
            .map { it }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    /**
     * Fetches the game and, as a side effect of the map, caches its JSON for getSpinItems.
     */
    override fun getGameData(gameId: String): Observable<GamificationDataModel> {
        val url = "/api/carnival/v1/event/$gameId"
        return getDataProvider().getGamificationData(url)
            .map {
                AndroidLogger.logError("GAMIFICATION -> ", it.response.toString())
                val data = GsonHolder.gson.toJson(it.response)
                // The cache key uses the id from the response, not the gameId argument, so
                // getSpinItems(gameId) finds it only when the two match.
                storage.setString("$GAMIFICATION_SPIN_ITEMS_PREF${it.response.id}", data)
                it.response
            }
            .compose(getApiTransformer())
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    override fun getUserDetail(userId: String): Observable<GamificationBasicUserDetailModel> {
        val url = "/v1/users/$userId"
        return getDataProvider().getGamificationUserDetail(url, userId)
            .compose(getApiTransformer())
            .map { response -> response.response }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    /**
     * Once data is cached it is returned from storage on every call; it is only refreshed when
     * getGameData runs again.
     */
    override fun getSpinItems(gameId: String): Observable<List<GamificationSpinItemModel>> {
        val response = storage.getString("$GAMIFICATION_SPIN_ITEMS_PREF$gameId")
        return Observable.just(response)
            .flatMap { data ->
                // Nothing cached yet: load the game data, which also caches it
                if (data.isBlank()) {
                    getGameData(gameId).map { it.spinItems }
                } else {
                    // Parses the cached game JSON and returns only its spin items.
                    Observable.just(GsonHolder.gson.fromJson(data, GamificationDataModel::class.java).spinItems)
                }
            }
    }


    /**
     * Builds the same string-encoded userData as spinGame from userData.userData, adds itemId and
     * the slogan, and posts it through postEventToUrl.
     */
    override fun claimItem(
        gameId: String,
        userId: String,
        deviceId: String,
        itemId: String,
        userData: GamificationClaimInfo
    ): Observable<EmptyResponse> {
        val url = "/api/carnival/v1/event/$gameId/claim"
        val userDataJSON = JSONObject().apply {
            put("contactNumber", userData.userData.contactNo)
            put("name", userData.userData.name)
            put("icNumber", userData.userData.icNo)
            put("address", userData.userData.address)
            put("email", userData.userData.email)
        }
        val payload = JSONObject().apply {
            put("deviceId", deviceId)
            put("userId", userId)
            put("itemId", itemId)
            put("slogan", userData.slogan)
            put("userData", userDataJSON.toString())
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return getDataProvider().postEventToUrl(url, body)
            .compose(getApiTransformer())
            .map { it }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }
}
