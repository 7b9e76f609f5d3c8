package com.ad.core.adFetcher.model

/**
 * The VAST <Pricing> element: price, pricing model and currency.
 */
data class Pricing(
    var model: String? = null,
    var currency: String? = null,
    var value: Double? = null,
    var xmlString: String? = null
)
