package util

import android.os.Handler
import android.os.Looper

/**
 * Runs callbacks on the main thread.
 */
object RunUtil {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs [runnable] on the main thread: at once when already there, else posted to it. */
    @JvmStatic
    fun dispatch(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }
}
