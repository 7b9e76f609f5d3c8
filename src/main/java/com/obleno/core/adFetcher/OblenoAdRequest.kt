package com.obleno.core.adFetcher

/**
 * An ad request to the ad server; the protocol it is sent with.
 */
class OblenoAdRequest {
    enum class HttpProtocol(val rawValue: String) {
        HTTP("http"),
        HTTPS("https")
    }
}
