package com.ad.core.adFetcher.model

/**
 * The VAST <Advertiser> element.
 */
data class Advertiser(
    var advertiserId: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
