/*
 * Assembles the playlist screen for one folder with Dagger. create() builds a component from the
 * app component and a module holding folderName, then takes the fragment from it. To provide the
 * fragment, Dagger calls createViewModel with repositories and services, then createFragment,
 * which sets that view model on a new fragment. build() delegates to create(). The providers are
 * unscoped, so every call yields a new component, view model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastMyLibraryPlaylistScreen(
    private val folderName: String,
    presentationComponent: AppComponent
) : PresentationHolder<PodcastMyLibraryPlaylistFragment>(presentationComponent) {

    @dagger.Component(
        dependencies = [AppComponent::class],
        modules = [PodcastMyLibraryPlaylistModule::class]
    )
    interface PodcastMyLibraryPlaylistComponent : PodcastMyLibraryPlaylistProvider

    interface PodcastMyLibraryPlaylistProvider {
        val fragment: PodcastMyLibraryPlaylistFragment
    }


    @dagger.Module
    class PodcastMyLibraryPlaylistModule(private val folderName: String) {

        @Provides
        fun createFragment(viewModel: PodcastMyLibraryPlaylistViewModel): PodcastMyLibraryPlaylistFragment {
            // The view model is assigned after construction, so the fragment exposes it through a
            // settable, nullable property that the coordinator reads with safe calls.
            return PodcastMyLibraryPlaylistFragment().apply { this.viewModel = viewModel }
        }

        @Provides
        fun createViewModel(
            podcastRepository: PodcastRepository,
            schedulerProvider: SchedulerProvider,
            notificationRepository: NotificationRepository,
            analyticsService: LibraryTracker,
            configRepository: ConfigRepository
        ): PodcastMyLibraryPlaylistViewModel {
            return DefaultPodcastMyLibraryPlaylistViewModel(folderName,
                podcastRepository, notificationRepository, schedulerProvider, analyticsService, configRepository
            )
        }
    }

    override fun build(): PodcastMyLibraryPlaylistFragment = create()

    fun create(): PodcastMyLibraryPlaylistFragment {
        // Builds a fresh component on each call from presentationComponent and a module carrying
        // folderName, then returns that component's fragment.
        return my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistComponent.builder()
            .setDependencies(presentationComponent)
            .setModule(PodcastMyLibraryPlaylistModule(folderName))
            .build()
            .fragment
    }
}
