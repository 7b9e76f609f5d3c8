/*
 * Three read-only flags saying whether highlight, playlist and profile are enabled.
 */
package my.com.fendavel.radiox.core.apis.radioactive.models

data class RadioInfo(
    val enableHighlight: Boolean,
    val enablePlaylist: Boolean,
    val enableProfile: Boolean
)
