/*
 * Receives an ad's lifecycle events, plus its progress, click target URL, mute changes and tagged
 * log messages.
 */
package my.com.fendavel.player

interface AdPlaybackListener {
    fun onAdProgress(position: Long, duration: Long)
    fun onAdStart()
    fun onAdEnd()
    fun onAdSkipped()
    fun onAdLog(tag: String, message: String)
    fun onAdError()
    fun onAdClick(url: String)
    fun onAdMute(isMute: Boolean)
}
