package com.ad.core.adFetcher.model

/**
 * The VAST <Survey> element: a survey URL and its MIME type.
 */
data class Survey(
    var type: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
