/*
 * Keeps one lazily created Gson shared through the companion.
 */
package app.util

import com.google.gson.Gson

class GsonHolder {
    private constructor() {}

    companion object {
        private var instance: Gson? = null

        val gson: Gson
            /**
             * Names the getter gson() for Java callers.
             */
            @JvmName("gson") get() = getGson()

        fun getGson(): Gson {
            if (instance == null) instance = Gson()
            return instance!!
        }
    }
}
