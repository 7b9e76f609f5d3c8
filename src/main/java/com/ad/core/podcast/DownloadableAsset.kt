/*
 * Mutable record of one download's source, type, size, state and location.
 */
package com.ad.core.podcast

import android.net.Uri

class DownloadableAsset(
    var url: Uri,
    var mimeType: String,
    var expectedContentLength: Long,
    var state: DownloadState,
    var location: Uri
)
