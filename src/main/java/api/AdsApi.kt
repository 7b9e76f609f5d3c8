/*
 * Declares Retrofit GET calls that fetch ad info and hit impression and click tracking addresses,
 * each passed in whole at call time.
 */
package api

import my.com.fendavel.radiox.core.models.AdsInfo
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Observable

interface AdsApi {
    @GET
    fun getAdsInfo(
        @Url url: String
    ): Observable<AdsInfo>

    @GET
    fun trackImpression(
        @Url url: String
    ): Observable<Unit>

    @GET
    fun trackClick(
        @Url url: String
    ): Observable<Unit>
}
