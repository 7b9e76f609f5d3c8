package com.ad.core.adFetcher.model

/**
 * A VAST <Wrapper>: the URL of the next VAST document and the URLs to call on impression and
 * error.
 */
data class Wrapper(
    var adSystem: AdSystem? = null,
    var vastAdTagUri: String? = null,
    var impressions: MutableList<String> = mutableListOf(),
    var errors: MutableList<String> = mutableListOf(),
    var blockedAdCategories: MutableList<BlockedAdCategories> = mutableListOf(),
    var xmlString: String? = null
)
