package com.ad.core.adFetcher.model

/**
 * The VAST <AdSystem> element: the ad server's name and version.
 */
data class AdSystem(
    var version: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
