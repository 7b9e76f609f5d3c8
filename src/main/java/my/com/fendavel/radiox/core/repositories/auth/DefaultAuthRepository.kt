package my.com.fendavel.radiox.core.repositories.auth

import api.RadioxApi
import app.logging.LoggerService
import app.prefs.StorageService
import app.util.GsonHolder
import environment.EnvironmentService
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareRefreshSessionApiException
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareStartSessionApiException
import my.com.fendavel.radiox.core.models.UlmProfileModel
import network.unwrap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import io.reactivex.Observable
/**
 * The app token and the signed-in ULM profile, kept in the encrypted store. The other
 * repositories extend this class for its middleware, transformers and logger.
 */
open class DefaultAuthRepository(
    @get:JvmName("encryptedStorage")
    protected val encryptedStorageService: StorageService,
    @get:JvmName("environment")
    val environmentService: EnvironmentService,
    @get:JvmName("logger")
    protected val loggerService: LoggerService,
    @get:JvmName("middleware")
    val syokMiddlewareDataProvider: RadioxApi
) : UlmAuthRepository {

    protected val ioScheduler: Scheduler = Schedulers.io()

    /** The lucky draw calls go to the main middleware too. */
    protected val miMiddlewareService: RadioxApi get() = syokMiddlewareDataProvider

    protected fun getLoggerService(): LoggerService = loggerService
    protected fun getEnvironmentService(): EnvironmentService = environmentService
    protected fun getSyokMiddlewareDataProvider(): RadioxApi = syokMiddlewareDataProvider
    protected fun getDataProvider(): RadioxApi = syokMiddlewareDataProvider
    protected fun ioScheduler(): Scheduler = ioScheduler
    protected fun getSubscribeScheduler(): Scheduler = ioScheduler

    /** Runs the middleware call on the io scheduler; every transformer name below is this one. */
    protected fun <T> getTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.subscribeOn(ioScheduler) }
    protected fun <T> getApiTransformer(): ObservableTransformer<T, T> = getTransformer()
    protected fun <T> getResponseTransformer(): ObservableTransformer<T, T> = getTransformer()
    protected fun <T> defaultTransformer(): ObservableTransformer<T, T> = getTransformer()

    /** The signed-in user's id: epuId, else puId, else empty for a guest. */
    protected fun getUserIdObservable(): Observable<String> =
        getCachedUlmProfile().map { it.epuId.ifEmpty { it.puId } }

    override fun getDeviceId(): String = environmentService.getEnvironment().getDeviceId()

    /** Asks the middleware for an app token for this device and stores it for AuthInterceptor. */
    override fun getUlmToken(): Observable<String> {
        val environment = environmentService.getEnvironment()
        val body = JSONObject().apply {
            put("deviceId", environment.getDeviceId())
            put("appName", environment.getAppCredentials().appName)
        }.toString().toRequestBody(JSON)
        return syokMiddlewareDataProvider.requestAuthToken(body)
            .compose(getTransformer())
            .map { unwrap(it) }
            .doOnNext { encryptedStorageService.putString(PREF_AUTH_TOKEN, it) }
            .doOnError { loggerService.logException(SyokMiddlewareApiException(it)) }
    }

    override fun loginWithUlmToken(ulmToken: String): Observable<UlmProfileModel> {
        val environment = environmentService.getEnvironment()
        return syokMiddlewareDataProvider.startSession(ulmToken, environment.getAppCredentials().appName, environment.login())
            .compose(getTransformer())
            .map { saveProfile(unwrap(it)) }
            .doOnError { loggerService.logException(SyokMiddlewareStartSessionApiException(it)) }
    }

    /** Renews the session with the stored refresh token; a guest gets the empty profile. */
    override fun refreshUlmProfile(): Observable<UlmProfileModel> {
        val refreshToken = cachedProfile().ulmRefreshToken
        if (refreshToken.isEmpty()) return Observable.just(UlmProfile.EMPTY_OBJECT)
        val environment = environmentService.getEnvironment()
        return syokMiddlewareDataProvider.refreshSession(refreshToken, environment.getAppCredentials().appName, environment.login())
            .compose(getTransformer())
            .map { saveProfile(unwrap(it)) }
            .doOnError { loggerService.logException(SyokMiddlewareRefreshSessionApiException(it)) }
    }

    /** The profile of the last sign-in or refresh, without a network call. */
    override fun getUlmProfile(): Observable<UlmProfileModel> = getCachedUlmProfile()

    override fun getCachedUlmProfile(): Observable<UlmProfileModel> = Observable.fromCallable { cachedProfile() }

    /** The stored access and refresh tokens of the profile, as (access, refresh). */
    override fun getCredentials(): Observable<Pair<String, String>> =
        Observable.fromCallable { cachedProfile().let { Pair(it.ulmAccessToken, it.ulmRefreshToken) } }

    override fun clearSession() {
        encryptedStorageService.removeString(PREF_ULM_PROFILE)
    }

    private fun cachedProfile(): UlmProfile =
        encryptedStorageService.getString(PREF_ULM_PROFILE).takeIf { it.isNotEmpty() }
            ?.let { GsonHolder.gson.fromJson(it, UlmProfile::class.java) } ?: UlmProfile.EMPTY_OBJECT

    private fun saveProfile(profile: UlmProfile): UlmProfileModel {
        encryptedStorageService.putString(PREF_ULM_PROFILE, GsonHolder.gson.toJson(profile))
        return profile
    }

    companion object {
        const val PREF_AUTH_TOKEN = "PREF_AUTH_TOKEN"
        const val PREF_ULM_PROFILE = "PREF_ULM_PROFILE"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
