package com.ad.core.adFetcher.model

/**
 * The VAST <UniversalAdId> element: the creative id and its registry.
 */
data class UniversalAdId(
    var idRegistry: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
