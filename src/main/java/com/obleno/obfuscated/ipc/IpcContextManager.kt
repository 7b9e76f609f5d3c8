package com.obleno.obfuscated.ipc

import android.content.Context
import com.ad.core.AdSDKSecondProcess

/**
 * Keeps the application context of the IPC service's process while a client is bound.
 */
internal object IpcContextManager {
    fun initialize(context: Context) {
        AdSDKSecondProcess.applicationContext = context.applicationContext ?: context
    }

    fun cleanup() {
        AdSDKSecondProcess.applicationContext = null
    }
}
