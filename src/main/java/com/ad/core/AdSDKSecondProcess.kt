package com.ad.core

import android.content.Context

/**
 * Context of the SDK's second process (the one that hosts ProcessIpcService), set through
 * IpcContextManager.
 */
object AdSDKSecondProcess {
    @JvmStatic
    var applicationContext: Context? = null
}
