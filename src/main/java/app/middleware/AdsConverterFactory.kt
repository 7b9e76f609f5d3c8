package app.middleware

import retrofit2.Converter
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/** Ad responses are VAST XML documents (see AdsInfo); read leniently. */
object AdsConverterFactory {
    @Suppress("DEPRECATION")
    fun create(): Converter.Factory = SimpleXmlConverterFactory.createNonStrict()
}
