/*
 * Wraps a single color value as a required hex string.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class ColorCode(
    val hex: String
)
