package console

import android.util.Log

/** Echoes log lines to logcat at the given android.util.Log priority. */
class Console private constructor() {

    fun log(message: String, priority: Int, throwable: Throwable?) {
        Log.println(priority, TAG, message)
        throwable?.let { Log.println(priority, TAG, Log.getStackTraceString(it)) }
    }

    companion object {
        private const val TAG = "Console"
        private val instance = Console()

        @JvmStatic
        fun get(): Console = instance
    }
}
