package app.util2

import com.google.gson.Gson

class GsonHolder {
    private constructor() {}

    companion object {
        private var gson: Gson? = null

        fun getGson(): Gson {
            // Created on the first call and reused after that.
            if (gson == null) gson = Gson()
            return gson!!
        }
    }
}
