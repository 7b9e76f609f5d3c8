/*
 * Maps player state to an error event type, resolves a creative's skip offset in seconds, checks
 * whether the host app is debuggable, and runs suspending blocks on the main thread. Both
 * main-thread runners block the calling thread with runBlocking until the block returns.
 * isDebuggable decides whether an off-main-thread call to runIfOnMainThread throws or only logs.
 */
package com.ad.core.utils.phone

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Creative
import com.ad.core.utils.common.extension.toTimeInSeconds
import com.ad.core.adBaseManager.AdPlayer
import com.obleno.common.log.DefaultLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher

object UtilsPhone {

    /**
     * get error type event based on ad player states
     */
    fun getErrorEventTypeFromPlayer(adPlayer: AdPlayer?): AdEvent.Type {
        return if (adPlayer?.status() == AdPlayer.Status.FAILED) {
            AdEvent.Type.State.AlarmScreen
        } else {
            AdEvent.Type.Other.Error
        }
    }

    fun getSkipOffsetFromStr(creative: Creative?, duration: Double?): Double? {
        // The parameterless overload is tried first; the duration-aware overload is used only when
        // the first yields null.
        return creative?.linear?.skipoffset.toTimeInSeconds()
            ?: creative?.linear?.skipoffset.toTimeInSeconds(duration)
    }

    fun isDebuggable(): Boolean {
        val applicationInfo = AdSDK.applicationContext?.applicationInfo
        // With no application context this reports false, so the code is treated as
        // non-debuggable.
        return applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun <T> runIfOnMainThread(block: suspend CoroutineScope.() -> T): T =
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runBlocking {
                block()
            }
        } else {
            val runtimeException = RuntimeException("This method should be called on the main thread")
            // Debuggable builds fail fast; other builds log the exception, then hop to a
            // main-looper dispatcher while still blocking this thread.
            if (isDebuggable()) throw runtimeException
            else {
                DefaultLogger.e("Utils", "This method should be called on the main thread", runtimeException, false)
                runBlocking {
                    @Suppress("DEPRECATION") withContext(Handler(Looper.getMainLooper()).asCoroutineDispatcher("MainThreadHandlerDispatcher")) {
                        block()
                    }
                }
            }
        }

    @Throws(InterruptedException::class)
    fun <T> runOnMainThread(block: suspend CoroutineScope.() -> T): T = @Suppress("BlockingMethodInNonBlockingContext") runBlocking {
        // Unlike runIfOnMainThread, a call from another thread never throws or logs here.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block()
        } else {

            @Suppress("DEPRECATION") withContext(Handler(Looper.getMainLooper()).asCoroutineDispatcher("MainThreadHandlerDispatcher")) {
                block()
            }
        }
    }


}
