/*
 * Maps a Unit signal to the Close details event, ignoring the input value.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object CloseMapper : (Unit) -> PodcastDetailsView.PodcastDetailsEvent {
    override fun invoke(additional: Unit): PodcastDetailsView.PodcastDetailsEvent =
        PodcastDetailsView.PodcastDetailsEvent.Close
}
