package com.ad.core.adFetcher.model

/**
 * The VAST <StaticResource> element: a resource URL and its MIME type.
 */
data class StaticResource(
    var creativeType: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
