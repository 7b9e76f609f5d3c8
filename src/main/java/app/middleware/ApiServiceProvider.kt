/*
 * Supplies the three Retrofit service interfaces that NetworkService requires, each built on the
 * shared OkHttpClient and the environment that is current when the getter runs. Every getter
 * follows the same path: it reads its cache field, and when that is null it looks up the
 * AppConfig, builds a Retrofit with a base URL, a converter factory and CallAdapterFactory, then
 * creates the interface. The services differ only in base URL and converter: the event service
 * targets ecouponApiUrl, while the ads and main APIs share apiUrl but parse responses with
 * different converters.
 */
package app.middleware

import api.AdsApi
import api.EventMiddleware
import api.RadioxApi
import app.config.AppConfig
import environment.EnvironmentService
import network.NetworkService
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ApiServiceProvider(
    private val client: OkHttpClient,
    private val environmentService: EnvironmentService
) :
    NetworkService {

    // Never assigned, so every access builds a new Retrofit instance.
    private var cachedSyokMiddleware: RadioxApi? = null
    private var cachedAdsMiddleware: AdsApi? = null
    private var cachedEventMiddleware: EventMiddleware? = null

    override val eventMiddleware: EventMiddleware
        get() {
            val cached = cachedEventMiddleware
            if (cached == null) {
                val environment = getEnvironment()
                // The environment is read on every build, so a switch in EnvironmentService
                // reaches the next service that gets built.
                val retrofit = Retrofit.Builder()
                    .baseUrl(environment.ecouponApiUrl)
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .client(client)
                    .build()
                return retrofit.create(EventMiddleware::class.java)
            }
            return cached
        }

    override val adsMiddleware: AdsApi
        get() {
            val cached = cachedAdsMiddleware
            if (cached == null) {
                val environment = getEnvironment()
                // Same host as the main API, but responses go through AdsConverterFactory instead
                // of ResponseConverterFactory.
                val retrofit = Retrofit.Builder()
                    .baseUrl(environment.apiUrl)
                    .addConverterFactory(AdsConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .client(client)
                    .build()
                return retrofit.create(AdsApi::class.java)
            }
            return cached
        }

    override val syokMiddleware: RadioxApi
        get() {
            val cached = cachedSyokMiddleware
            if (cached == null) {
                val environment = getEnvironment()
                val retrofit = Retrofit.Builder()
                    .baseUrl(environment.apiUrl)
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .client(client)
                    .build()
                return retrofit.create(RadioxApi::class.java)
            }
            return cached
        }

    private fun getEnvironment(): AppConfig {
        return environmentService.environment
    }
}
