/*
 * Marks the service's content as loaded and tells subscribers of the "/" node that its children
 * changed.
 */
package my.com.fendavel.radiox.presentation.services.car

@Suppress("UNCHECKED_CAST")
internal class RootContentLoaded(
    private val mediaService: CarMediaBrowserService,
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        mediaService.isContentLoaded = true
        mediaService.notifyChildrenChanged("/")
    }
}
