/*
 * Forwards each playlist it receives unchanged to the service's playlistSubject, without filtering
 * or reordering it.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.models.PlayableMedia

@Suppress("UNCHECKED_CAST")
internal class PlaylistHandler(private val mediaService: CarMediaBrowserService) :
    Function1<List<PlayableMedia>, Unit> {
    override fun invoke(playableMedias: List<PlayableMedia>) {
        mediaService.playlistSubject.onNext(playableMedias)
    }
}
