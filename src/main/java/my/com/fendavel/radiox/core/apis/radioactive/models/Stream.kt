/*
 * Immutable record pairing a stream format and platform with its endpoint.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class Stream(
    val format: String,
    val platform: String,
    val endpoint: String
)
