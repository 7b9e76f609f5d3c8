/*
 * Maps a Unit signal to the Refresh details event, ignoring the input value.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object RefreshMapper : (Unit) -> PodcastDetailsView.PodcastDetailsEvent {
    override fun invoke(additional: Unit): PodcastDetailsView.PodcastDetailsEvent =
        PodcastDetailsView.PodcastDetailsEvent.Refresh
}
