/*
 * Takes a (position, duration) pair and stores it on the service and its track metadata when
 * either value differs from the stored one, then pushes only the update that the change needs.
 */
package my.com.fendavel.radiox.presentation.services.car

@Suppress("UNCHECKED_CAST")
internal class PositionDurationHandler(private val mediaService: CarMediaBrowserService) :
    Function1<Pair<Long, Long>, Unit> {
    override fun invoke(durations: Pair<Long, Long>) {
        val (position, duration) = durations
        val durardionUpdated = duration != mediaService.currentDuration
        val positionUpdated = position != mediaService.currentPosition
        // An identical pair does nothing: (5000, 180000) received twice is handled only the first
        // time.
        if (durardionUpdated || positionUpdated) {
            mediaService.currentPosition = position
            mediaService.currentDuration = duration
            mediaService.trackMetadata.setPosition(mediaService.currentPosition ?: 0L)
            mediaService.trackMetadata.setDuration(mediaService.currentDuration ?: 0L)

            // A duration change republishes the metadata, and a position change refreshes the
            // playback state; (6000, 180000) after (5000, 180000) only refreshes the playback
            // state.
            if (durardionUpdated) {
                mediaService.updateMediaMetadata(mediaService.trackMetadata)
            }

            if (positionUpdated) {
                mediaService.updatePlaybackState()
            }
        }
    }
}
