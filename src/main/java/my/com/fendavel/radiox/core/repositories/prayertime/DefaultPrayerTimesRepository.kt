/*
 * Fetches prayer schedules and the user's country from the middleware API. It reuses the data
 * provider, response transformer and logger inherited from DefaultAuthRepository. Both calls pass
 * the raw response through that transformer and then unwrap its payload.
 */
package my.com.fendavel.radiox.core.repositories.prayertime

import api.RadioxApi
import environment.EnvironmentService
import app.logging.LoggerService
import app.prefs.StorageService
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Country
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.PrayerListModel
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import io.reactivex.Observable
class DefaultPrayerTimesRepository(
    syokMiddlewareDataProvider: RadioxApi,
    environmentService: EnvironmentService,
    loggerService: LoggerService,
    encryptedStorageService: StorageService
) : DefaultAuthRepository(
    encryptedStorageService,
    environmentService,
    loggerService,
    syokMiddlewareDataProvider,
), PrayerTimesRepository {

    /**
     * Example: with epoch null and the clock at 1700000000123 ms, integer division gives
     * 1700000000 seconds. Errors from this call propagate without being logged.
     */
    override fun getPrayerTime(
        latitude: Double?,
        longitude: Double?,
        zoneId: String?,
        epoch: Long?,
        timePeriod: Int?
    ): Observable<PrayerListModel> =
        // Falls back to the current time in epoch seconds and a time period of 2
        (epoch ?: System.currentTimeMillis() / 1000L).let { epoch ->
            (timePeriod ?: 2).let { timePeriod ->
                getSyokMiddlewareDataProvider().getPrayerSchedule(latitude, longitude, epoch, timePeriod, zoneId)
                    .compose(getResponseTransformer())
                    .map { it.response }
                }
            }

    /**
     * Only the first country is emitted. An empty list makes first() throw NoSuchElementException,
     * which fails the stream. doOnError logs each failure wrapped in SyokMiddlewareApiException
     * and still passes the error on.
     */
    override fun getCountry(): Observable<Country> {
        return getSyokMiddlewareDataProvider().getCountry()
            .compose(getResponseTransformer())
            .map { it.response.first() }
            .doOnError { e -> getLoggerService().logException(SyokMiddlewareApiException(e)) }
    }
}
