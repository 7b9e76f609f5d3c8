package com.obleno.core.streaming

import com.obleno.core.adFetcher.OblenoAdRequest

/**
 * Where the AFR (ad frame) endpoint lives: protocol, server, path and the zone asked for.
 */
data class AfrConfig(
    val httpProtocol: OblenoAdRequest.HttpProtocol,
    val server: String,
    val path: String,
    val zoneId: String
) {
    /** The endpoint URL, with the zone as its query. */
    val url: String
        get() = "${httpProtocol.rawValue}://$server/$path?zoneid=$zoneId"
}
