/*
 * Builds the podcast screen's fragment. PodcastScreen.build hands the presentation component and a
 * PodcastRegistry holding the deeplink to PodcastComponentImpl's builder and takes the fragment
 * from the result. The registry builds a DefaultPodcastViewModel from the services it is given
 * plus that deeplink, and attaches it to a new PodcastFragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import app.di.AppComponent
import app.logging.LoggerService
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastScreen(presentationComponent: AppComponent, private val deeplinkModel: DeeplinkModel) : PresentationHolder<PodcastFragment>(presentationComponent) {

    /**
     * Each call runs createFragment again, so each call builds a new registry and component.
     */
    override fun build(): PodcastFragment = createFragment()

    interface PodcastComponent : FragmentProvider

    // Supplies the podcast fragment and its view model for the given deeplink.
    class PodcastRegistry(private val deeplinkModel: DeeplinkModel) {
        fun fragment(viewModel: PodcastViewModel): PodcastFragment {
            // apply sets the view model before the fragment is returned, so no caller sees the
            // fragment without it.
            return PodcastFragment().apply { this.viewModel = viewModel }
        }

        /**
         * The constructor call passes notificationRepository before loggerService, so its argument
         * order differs from this parameter list; deeplinkModel is the one argument not taken
         * here.
         */
        fun viewModel(schedulerProvider: SchedulerProvider,
                      configRepository: ConfigRepository,
                      podcastRepository: PodcastRepository,
                      analyticsService: LibraryTracker,
                      loggerService: LoggerService,
                      notificationRepository: NotificationRepository,
                      lifestyleAnalyticService: ScreenTracker): PodcastViewModel = DefaultPodcastViewModel(schedulerProvider, configRepository, podcastRepository, analyticsService, notificationRepository, loggerService, deeplinkModel, lifestyleAnalyticService)
    }

    /**
     * PodcastComponent adds nothing beyond this one method.
     */
    interface FragmentProvider {
        fun fragment(): PodcastFragment
    }

    // Builds the component from the presentation component and the registry, then takes the fragment from it.
    fun createFragment(): PodcastFragment = PodcastComponentImpl.builder()
            .setDependencies(presentationComponent).setModule(PodcastRegistry(deeplinkModel)).build().fragment()
}
