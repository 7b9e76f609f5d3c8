package mock

import environment.EnvironmentService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Used when the environment has mock enabled: sends every call of the API to the configured
 * base URL (the backend stand-in), whatever host the request named.
 */
class MockInterceptor(private val environmentService: EnvironmentService) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = okhttp3.HttpUrl.Companion.run { environmentService.environment.apiUrl.toHttpUrlOrNull() }
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
