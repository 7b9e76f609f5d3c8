/*
 * Assembles the my-library podcast screen: build passes the app component and the module to a
 * component builder and returns the fragment that the component provides. The module creates
 * DefaultPodcastMyLibraryViewModel from five injected dependencies, then makes a new fragment with
 * that view model already assigned. The component interface exposes the fragment through
 * getFragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibrary

import dagger.Component
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastMyLibraryBuilder(
    presentationComponent: AppComponent) : PresentationHolder<PodcastMyLibraryFragment>(
    presentationComponent
) {

    /**
     * Each call builds a fresh component, and the providers carry no scope, so each call yields a
     * new fragment with its own view model.
     */
    override fun build(): PodcastMyLibraryFragment {
        return PodcastMyLibrarySubcomponentImpl.builder()
            .appComponent(presentationComponent)
            .podcastMyLibraryModule(PodcastMyLibraryModule)
            .build()
            .getFragment()
    }

    @dagger.Module
    object PodcastMyLibraryModule {

        /**
         * All five parameters are resolved through the AppComponent dependency, so each type must
         * be exposed there or the graph cannot be built.
         */
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            podcastRepository: PodcastRepository,
            notificationRepository: NotificationRepository,
            analyticsService: LibraryTracker,
            configRepository: ConfigRepository
        ): PodcastMyLibraryViewModel = DefaultPodcastMyLibraryViewModel(
            schedulerProvider, podcastRepository, notificationRepository, analyticsService, configRepository
        )

        /**
         * The view model is assigned as a property after construction rather than passed to the
         * constructor; the coordinator later reads it back through fragment.viewModel.
         */
        @Provides
        fun createFragment(viewModel: PodcastMyLibraryViewModel): PodcastMyLibraryFragment  {
            return PodcastMyLibraryFragment().apply {
                this.viewModel = viewModel
            }
        }
    }

    /**
     * Combines the module with AppComponent; its only method, getFragment, is inherited from the
     * provider interface below.
     */
    @Component(modules = [PodcastMyLibraryModule::class], dependencies = [AppComponent::class])
    interface PodcastMyLibraryComponent : PodcastMyLibraryFragmentProvider

    interface PodcastMyLibraryFragmentProvider {
        fun getFragment(): PodcastMyLibraryFragment
    }
}
