package com.ad.core.adFetcher.model

/**
 * A VAST <NonLinearClickTracking> element: the URL to call when the non-linear ad is clicked.
 */
data class NonLinearClickTracking(
    var id: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
