package com.ad.core.adFetcher.model

/**
 * A VAST <Ad>: its attributes and either an InLine ad or a Wrapper that points at one.
 */
data class Ad(
    var id: String? = null,
    var adType: String? = null,
    var sequence: Int? = null,
    var conditionalAd: Boolean? = null,
    var inLine: InLine? = null,
    var wrapper: Wrapper? = null,
    var xmlString: String? = null
) {
    /** The VAST adType attribute values. */
    enum class AdType(val rawValue: String) {
        VIDEO("video"),
        AUDIO("audio"),
        HYBRID("hybrid")
    }
}
