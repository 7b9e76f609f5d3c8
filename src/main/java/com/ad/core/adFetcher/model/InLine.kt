package com.ad.core.adFetcher.model

/**
 * A VAST <InLine> ad: who serves it, what it is, and the URLs to call on impression and error.
 */
data class InLine(
    var adSystem: AdSystem? = null,
    var adServingId: String? = null,
    var adTitle: String? = null,
    var description: String? = null,
    var impressions: MutableList<String> = mutableListOf(),
    var errors: MutableList<String> = mutableListOf(),
    var advertiser: Advertiser? = null,
    var categories: MutableList<Category> = mutableListOf(),
    var pricing: Pricing? = null,
    var survey: Survey? = null,
    var xmlString: String? = null
)
