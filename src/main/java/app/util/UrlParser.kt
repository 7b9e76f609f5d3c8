/*
 * Splits a URL into its host and query parameters and builds dai.ly links from ids; parse errors
 * become Uri.EMPTY.
 */
package app.util

import android.net.Uri

class UrlParser {
    companion object {
        fun parseHostAndParams(url : String): Pair<String, HashMap<String, String>> {
            val parsedEndPoint = parseUriSafely(url)
            // A missing host, including the Uri.EMPTY fallback, gives an empty string.
            val host = parsedEndPoint.host ?: ""
            val scheme = parsedEndPoint.scheme
            val queryParams = HashMap<String, String>()

            if (scheme != null) {
                // compareTo is case-sensitive, so only lowercase http or https schemes have their
                // query read; any other scheme yields an empty map.
                if ((scheme.compareTo("http") == 0) || (scheme.compareTo("https") == 0)) {
                    val parameterNames = parsedEndPoint.getQueryParameterNames()
                    for (queryKey in parameterNames) {
                        val queryVal = parsedEndPoint.getQueryParameter(queryKey) as String
                        queryParams[queryKey] = queryVal
                    }
                }

            }
            return Pair(host, queryParams)
        }

        fun getDaiLyUrl(id: String): String {
            return "https://dai.ly/$id"
        }

        fun parseUriSafely(url: String): Uri {
            return try {
                Uri.parse(url)
            } catch (e: Exception) {
                Uri.EMPTY
            }
        }
    }
}
