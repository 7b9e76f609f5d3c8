/*
 * Builds the podcast player options dialog fragment for one media item through a Dagger graph. The
 * screen passes its app-level component and a module holding the media to a component builder. The
 * module then makes a view model from the media, repository and scheduler provider. The fragment
 * is created with that view model already set.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastPlayerOptionsScreen(
    presentationComponent: AppComponent,
    private val currentPlayingMedia: PlayableMedia
) : PresentationHolder<PodcastPlayerOptionsDialogFragment>(presentationComponent) {

    override fun build(): PodcastPlayerOptionsDialogFragment = createFragment()

    fun createFragment(): PodcastPlayerOptionsDialogFragment {
        // Each call builds a fresh component with a new module, so each fragment gets its own view
        // model tied to the media given to this screen.
        return PodcastPlayerOptionsComponentImpl
            .builder()
            .setComponent(presentationComponent)
            .setFragmentModule(PodcastPlayerOptionsFragmentBuilder(currentPlayingMedia))
            .build()
            .createFragment()
    }

    interface PodcastPlayerOptionsComponent {

        fun createFragment() : PodcastPlayerOptionsDialogFragment
    }

    @Component(
        dependencies = [AppComponent::class],
        modules = [PodcastPlayerOptionsFragmentBuilder::class]
    )
    /**
     * SchedulerProvider and PodcastRepository must come from the AppComponent dependency, since
     * the module supplies only the view model and the fragment.
     */
    interface PodcastPlayerOptionsSubcomponent : PodcastPlayerOptionsComponent

    @Module
    class PodcastPlayerOptionsFragmentBuilder(private val currentPlayingMedia: PlayableMedia) {

        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider, podcastRepository: PodcastRepository)
                : PodcastPlayerOptionsViewModel
                = DefaultPodcastPlayerOptionsDialogViewModel(
                    currentPlayingMedia = currentPlayingMedia,
                    podcastRepository = podcastRepository,
                    schedulerProvider = schedulerProvider)

        @Provides
        fun createFragment(viewModel: PodcastPlayerOptionsViewModel): PodcastPlayerOptionsDialogFragment {
            return PodcastPlayerOptionsDialogFragment().apply {
                this.viewModel = viewModel
            }
        }
    }
}
