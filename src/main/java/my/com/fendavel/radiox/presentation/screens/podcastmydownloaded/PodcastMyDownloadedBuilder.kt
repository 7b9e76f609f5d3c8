/*
 * Builds the downloaded-podcasts screen with Dagger. The component depends on AppComponent for the
 * scheduler provider, repositories, library tracker and config repository. The module turns them
 * into a DefaultPodcastMyDownloadedViewModel exposed as the interface, then into a fragment
 * holding it. The module is a class, so buildScreen passes a fresh instance on each call, and each
 * call yields a new view model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmydownloaded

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

class PodcastMyDownloadedBuilder(presentationComponent: AppComponent) : PresentationHolder<PodcastMyDownloadedFragment>(presentationComponent) {
    override fun build(): PodcastMyDownloadedFragment = buildScreen()

    fun buildScreen(): PodcastMyDownloadedFragment =
            PodcastMyDownloadedSubcomponentImpl
                    .builder()
                    .appComponent(presentationComponent)
                    .podcastMyDownloadedModule(PodcastMyDownloadedModule())
                    .build()
                    .getFragment()

    /**
     * The component's only entry point is getFragment; the view model is reached through the
     * fragment rather than exposed by the component.
     */
    @Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(PodcastMyDownloadedModule::class))
    interface PodcastMyDownloadedSubcomponent : PodcastMyDownloadedFragmentProvider

    interface PodcastMyDownloadedFragmentProvider {
        fun getFragment(): PodcastMyDownloadedFragment
    }

    @Module
    class PodcastMyDownloadedModule() {
        /**
         * The cast binds the default implementation under PodcastMyDownloadedViewModel, which is
         * the type createFragment requests.
         */
        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                podcastRepository: PodcastRepository,
                notificationRepository: NotificationRepository,
                analyticsService: LibraryTracker,
                configRepository: ConfigRepository
        ) = DefaultPodcastMyDownloadedViewModel(schedulerProvider, podcastRepository, notificationRepository, analyticsService, configRepository) as PodcastMyDownloadedViewModel

        @Provides
        fun createFragment(viewModel: PodcastMyDownloadedViewModel): PodcastMyDownloadedFragment {
            val fragment = PodcastMyDownloadedFragment()
            // The view model is set before the fragment is returned, so callers always receive a
            // fragment that already has one.
            fragment.viewModel = viewModel
            return fragment
        }
    }
}
