/*
 * Wraps the given tab id in a SelectTab details event, passing it through unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

private object SelectTabMapper : (Int) -> PodcastDetailsView.PodcastDetailsEvent {
    override fun invoke(tabId: Int): PodcastDetailsView.PodcastDetailsEvent =
        PodcastDetailsView.PodcastDetailsEvent.SelectTab(tabId)
}
