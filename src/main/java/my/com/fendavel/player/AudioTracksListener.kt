/*
 * Lambda-friendly callback that receives the whole current list of AudioTrack objects at once.
 */
package my.com.fendavel.player

import media.AudioTrack

fun interface AudioTracksListener {
    fun onAudioTracksChanged(audioTracks: List<AudioTrack>)
}
