/*
 * Builds the podcast list screen with Dagger. The component depends on AppComponent for the
 * scheduler provider, repositories and analytics tracker. The module combines them into a
 * DefaultPodcastListViewModel exposed as PodcastListViewModel, then into a fragment that already
 * holds it. build() only delegates to buildScreen(), so every call makes a new component, view
 * model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastListBuilder(presentationComponent: AppComponent) : PresentationHolder<PodcastListFragment>(presentationComponent) {

    override fun build(): PodcastListFragment = buildScreen()

    fun buildScreen(): PodcastListFragment =
            DaggerPodcastListComponent
                    .builder()
                    .setAppComponent(presentationComponent)
                    .setModule(PodcastListModule)
                    .build()
                    .provideFragment()

    /**
     * The dependency on AppComponent is what lets the module's provider parameters be satisfied
     * without providing them here.
     */
    @Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(PodcastListModule::class))
    interface PodcastListSubcomponent : PodcastListFragmentProvider

    interface PodcastListFragmentProvider {
        fun provideFragment(): PodcastListFragment
    }

    @Module
    object PodcastListModule {

        /**
         * The cast to the interface binds the default implementation under PodcastListViewModel,
         * the type that createFragment asks for.
         */
        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                configRepository: ConfigRepository,
                podcastRepository: PodcastRepository,
                analyticsService: AnalyticsTracker,
                notificationRepository: NotificationRepository
        ) = DefaultPodcastListViewModel(schedulerProvider, configRepository, podcastRepository, analyticsService, notificationRepository) as PodcastListViewModel

        @Provides
        fun createFragment(viewModel: PodcastListViewModel): PodcastListFragment {
            val fragment = PodcastListFragment()
            // The view model is assigned here, before the fragment is returned, so the fragment
            // never reaches its caller without one.
            fragment.viewModel = viewModel
            return fragment
        }
    }
}
