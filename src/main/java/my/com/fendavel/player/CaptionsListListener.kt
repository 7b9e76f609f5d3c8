/*
 * Single-method callback that hands over a caption list typed only as List<Any>, so receivers must
 * cast its elements.
 */
package my.com.fendavel.player

fun interface CaptionsListListener {
    fun onCaptionsList(captions: List<Any>)
}
