/*
 * Builds the playlist-creation fragment with its view model wired through Dagger. build()
 * delegates to createFragment(), which hands the app-wide component and the module to a component
 * builder and asks the built component for the fragment. The module first creates the default view
 * model from five app-level dependencies, then creates the fragment and sets that view model on
 * it, so the fragment does not construct its own view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastMyLibraryPlaylistCreateBuilder(
    presentationComponent: AppComponent
) : PresentationHolder<PodcastMyLibraryPlaylistCreateFragment>(presentationComponent) {

    /**
     * Entry point required by PresentationHolder; it returns exactly what createFragment()
     * returns.
     */
    override fun build(): PodcastMyLibraryPlaylistCreateFragment = createFragment()

    /**
     * A new component is built on every call and the provider methods are unscoped, so each call
     * yields a fresh fragment with a fresh view model; nothing is cached between calls.
     */
    fun createFragment(): PodcastMyLibraryPlaylistCreateFragment {
        return PodcastMyLibraryPlaylistCreateComponent.builder()
            .setDependencies(presentationComponent)
            .setModule(PlaylistCreateModule)
            .build()
            .getFragment()
    }

    /**
     * Because AppComponent is a component dependency, it must expose every type that
     * createViewModel takes (the repositories, SchedulerProvider and LibraryTracker), or the graph
     * will not resolve.
     */
    @Component(dependencies = [AppComponent::class], modules = [PlaylistCreateModule::class])
    interface PlaylistCreateSubcomponent : PlaylistCreateFragmentProvider

    interface PlaylistCreateFragmentProvider {
        fun getFragment(): PodcastMyLibraryPlaylistCreateFragment
    }

    /**
     * Declared as an object, so its provider methods keep no state between calls.
     */
    @Module
    object PlaylistCreateModule {
        @Provides
        fun createFragment(createViewModel: PodcastMyLibraryPlaylistCreateViewModel): PodcastMyLibraryPlaylistCreateFragment {
            return PodcastMyLibraryPlaylistCreateFragment().apply {
                // The view model is set inside apply, before the fragment is returned, so it is in
                // place before the fragment is attached anywhere.
                setViewModel(createViewModel)
            }
        }

        @Provides
        fun createViewModel(
            podcastRepository: PodcastRepository,
            notificationRepository: NotificationRepository,
            schedulerProvider: SchedulerProvider,
            analyticsService: LibraryTracker,
            configRepository: ConfigRepository
        ): PodcastMyLibraryPlaylistCreateViewModel {
            // The concrete default implementation is returned as the interface type, so the
            // fragment depends only on the interface.
            return DefaultPodcastMyLibraryPlaylistCreateViewModel(
                podcastRepository,
                notificationRepository,
                schedulerProvider,
                analyticsService,
                configRepository
            )
        }
    }
}
