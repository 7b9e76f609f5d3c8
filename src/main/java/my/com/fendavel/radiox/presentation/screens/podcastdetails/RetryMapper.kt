/*
 * Maps a Unit signal to the Retry details event, ignoring the input value.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object RetryMapper : (Unit) -> PodcastDetailsView.PodcastDetailsEvent {
    override fun invoke(additional: Unit): PodcastDetailsView.PodcastDetailsEvent =
        PodcastDetailsView.PodcastDetailsEvent.Retry
}
