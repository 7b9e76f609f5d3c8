/*
 * Wraps an ad's data and reads position, context and companion zone from its first extension of
 * type "AdServer", next to a mutable selection URI and companion flag.
 */
package com.obleno.obfuscated.vast

import android.net.Uri
import com.ad.core.adFetcher.model.VastExtension
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.common.extension.parseToDurationInDouble

data class PodcastAdData(
    val adData: AdDataForModules
) {
    val extension: VastExtension? by lazy {
        adData.extensions.firstOrNull { it.type == "AdServer" }
    }
    val position by lazy {
        extension?.position?.let { parseToDurationInDouble(it) }
    }
    /**
     * Unlike the lazy fields, context is read at construction, which already runs the extension
     * lookup.
     */
    val context = extension?.adContext
    var directSelectionUri: Uri? = null
    val companionZoneId by lazy {
        extension?.companionZoneId
    }
    var hasCompanion = false
}
