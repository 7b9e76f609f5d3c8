package com.ad.core.adFetcher.model

/**
 * The VAST <AdParameters> element: data passed to the creative.
 */
data class AdParameters(
    var xmlEncoded: Boolean? = null,
    var value: String? = null,
    var xmlString: String? = null
)
