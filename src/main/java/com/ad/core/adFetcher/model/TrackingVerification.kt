package com.ad.core.adFetcher.model

/**
 * A <Tracking> element of a VAST <Verification>: the URL to call on the event.
 */
data class TrackingVerification(
    var event: String? = null,
    var value: String? = null,
    var xmlString: String? = null
)
