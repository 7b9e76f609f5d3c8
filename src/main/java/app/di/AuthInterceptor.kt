/*
 * Adds the stored auth token as the Authorization header on requests to the configured API, except
 * authentication calls.
 */
package app.di

import app.prefs.StorageService
import environment.EnvironmentService
import okhttp3.Interceptor
import okhttp3.Response

public class AuthInterceptor(
    private val environmentService: EnvironmentService,
    private val encryptedStorageService: StorageService
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val path = chain.request().url.toUri().toString()
        // Matches on a string prefix of the full URL, so other hosts get no header. The token is
        // sent verbatim, and header() replaces any existing Authorization value.
        if (path.startsWith(environmentService.getEnvironment().getApiUrl())) {
            var token = encryptedStorageService.getStringOrEmpty("PREF_AUTH_TOKEN")
            if (!path.contains("/authenticate") && token.isNotBlank()) {
                builder.header("Authorization", token)
            }
        }
        return chain.proceed(builder.build())
    }

}
