package com.ad.core.adFetcher.model

/**
 * A VAST <NonLinear> ad: its size, resources, parameters and click URLs.
 */
data class NonLinear(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var expandedWidth: Int? = null,
    var expandedHeight: Int? = null,
    var scalable: Boolean? = null,
    var maintainAspectRatio: Boolean? = null,
    var apiFramework: String? = null,
    var minSuggestedDuration: Double? = null,
    var adParameters: AdParameters? = null,
    var staticResources: MutableList<StaticResource>? = null,
    var iFrameResources: MutableList<String>? = null,
    var htmlResources: MutableList<String>? = null,
    var nonLinearClickThrough: String? = null,
    var nonLinearClickTrackingList: MutableList<NonLinearClickTracking>? = null,
    var xmlString: String? = null
)
