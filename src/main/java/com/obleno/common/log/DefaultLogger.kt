package com.obleno.common.log

import android.util.Log

/**
 * The SDK's logger: writes to logcat.
 */
object DefaultLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** With [rethrow] set, the error is thrown after it is logged. */
    fun e(tag: String, message: String, throwable: Throwable, rethrow: Boolean) {
        Log.e(tag, message, throwable)
        if (rethrow) throw throwable
    }
}
