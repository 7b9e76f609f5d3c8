/*
 * Builds the podcast details fragment for one playlist id. build calls createFragment, which
 * assembles a PodcastDetailsComponent from the app component and a PodcastDetailsModule carrying
 * the id, then returns the component's fragment. The module creates DefaultPodcastDetailsViewModel
 * with that id among its dependencies, and creates the fragment with that view model set on it.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import app.di.AppComponent
import app.logging.LoggerService
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * Holds the podcast playlist id and passes it through the module into the view model when the
 * fragment is built.
 */
class PodcastDetailsScreen(
    presentationComponent: AppComponent,
    private val podcastPlaylistId: Int
) : PresentationHolder<PodcastDetailsFragment>(presentationComponent) {
    override fun build(): PodcastDetailsFragment = createFragment()

    /**
     * A new component is built on every call, and the fragment is read from that component's
     * fragment property.
     */
    fun createFragment(): PodcastDetailsFragment {
        return PodcastDetailsComponent.builder()
                .setAppComponent(presentationComponent)
                .setModule(PodcastDetailsModule(podcastPlaylistId))
                .build()
                .fragment
    }
    /**
     * Adds no members of its own beyond PodcastDetailsHolder.
     */
    interface PodcastDetailsSubcomponent : PodcastDetailsHolder

    class PodcastDetailsModule(private val podcastPlaylistId: Int) {
        /**
         * The view model is set inside apply before the fragment is returned, so whoever receives
         * the fragment already has it wired to its view model.
         */
        fun createFragment(viewModel: PodcastDetailsView): PodcastDetailsFragment {
            return PodcastDetailsFragment().apply { setViewModel(viewModel) }
        }

        /**
         * Returns the concrete view model typed as PodcastDetailsView; the module's playlist id is
         * passed between configRepository and loggerService, so this argument order must match the
         * DefaultPodcastDetailsViewModel constructor.
         */
        fun createPresenter(
                schedulerProvider: SchedulerProvider,
                podcastRepository : PodcastRepository,
                configRepository: ConfigRepository,
                loggerService : LoggerService,
                analyticsService: AnalyticsTracker,
                notificationRepository: NotificationRepository
        ): PodcastDetailsView {
            return DefaultPodcastDetailsViewModel(schedulerProvider,
                    podcastRepository,
                    configRepository,
                    podcastPlaylistId,
                    loggerService,
                    analyticsService, notificationRepository)
        }
    }
    /**
     * createFragment obtains the finished fragment through this property of the built component.
     */
    interface PodcastDetailsHolder {
        val fragment: PodcastDetailsFragment
    }
}
