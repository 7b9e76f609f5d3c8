/*
 * Handles a chosen media item by resuming the service's audio player, if one is set, then
 * publishing the item on playMediaSubject.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.models.PlayableMedia

@Suppress("UNCHECKED_CAST")
internal class PlayMediaHandler(private val mediaService: CarMediaBrowserService) :
    Function1<PlayableMedia, Unit> {
    override fun invoke(playableMedia: PlayableMedia) {
        mediaService.audioPlayer?.resume()
        mediaService.playMediaSubject.onNext(playableMedia)
    }
}
