package com.ad.core.adFetcher.model

/**
 * The VAST <BlockedAdCategories> element of a Wrapper.
 */
data class BlockedAdCategories(
    var authority: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
