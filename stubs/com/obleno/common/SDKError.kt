// Stand-in for the ad SDK's com.obleno.common.SDKError, which the tree lacks: an SDK error and the
// codes that its analytics events carry.
package com.obleno.common

class SDKError(val code: SDKErrorCode, message: String? = null) : Exception(message ?: code.name) {
    enum class SDKErrorCode(val rawValue: Int) {
        PLAYBACK_ERROR(1),
        PRE_CACHE_DOWNLOAD_FAILED(2)
    }
}
