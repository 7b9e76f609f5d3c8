package app.middleware

import app.util.GsonHolder
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** JSON bodies, read and written with the app's shared Gson. */
object ResponseConverterFactory {
    fun create(): Converter.Factory = GsonConverterFactory.create(GsonHolder.gson)
}
