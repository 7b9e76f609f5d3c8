/*
 * Turns podcast playlist dialog outputs into effects: Dismiss closes the dialog, PlayClips feeds
 * the home play queue, and Cancel asks the home screen to open search.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistDialogFragment
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistViewModel

private class PodcastPlaylistDialogAction(private val podcastPlaylistDialogFragment: PodcastPlaylistDialogFragment, private val coordinator: HomeContainerCoordinator) :
        (PodcastPlaylistViewModel.Output) -> Unit {
    override fun invoke(action: PodcastPlaylistViewModel.Output) = onPlaylistAction(action)

    private fun onPlaylistAction(action: PodcastPlaylistViewModel.Output) {
        when (action) {
            PodcastPlaylistViewModel.Output.Dismiss -> {
                podcastPlaylistDialogFragment.dismiss()
            }
            is PodcastPlaylistViewModel.Output.PlayClips -> {
                // Emits the clips with the chosen start index; if viewModel, subjects or the
                // subject is null, the safe calls skip the emission without error.
                coordinator.view
                        .viewModel
                        ?.subjects
                        ?.playQueueSubject
                        ?.onNext(Triple(action.audioClips, action.indexToPlay, false))
            }
            // Emits Unit as a bare signal on openSearchSubject, using the same null-skipping
            // chain.
            PodcastPlaylistViewModel.Output.Cancel -> {
                coordinator.view
                        .viewModel
                        ?.subjects
                        ?.openSearchSubject
                        ?.onNext(Unit)
            }
        }
    }
}
