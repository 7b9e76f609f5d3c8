package com.ad.core.adFetcher.model

/**
 * The VAST <Category> element: a category code and the authority of its taxonomy.
 */
data class Category(
    var authority: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
