package com.ad.core.adFetcher.model

/**
 * A VAST <Tracking> element: the URL to call when the event (at the offset, for progress) happens.
 */
data class Tracking(
    var event: String? = null,
    var offset: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
