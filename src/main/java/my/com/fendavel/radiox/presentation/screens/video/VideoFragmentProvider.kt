/*
 * Builds the video screen's fragment through a Dagger component whose graph combines the app-wide
 * component with a module holding the deeplink. build() delegates to createVideoFragment, which
 * assembles the component from the stored presentationComponent and deeplinkModel and asks it for
 * the fragment. Inside the module, a DefaultVideoViewModel is first built from app-level services
 * plus the deeplink, then provideFragment receives that view model, creates a new VideoFragment
 * and assigns it. Each call to build makes a new component, so a new view model and fragment as
 * well.
 */
package my.com.fendavel.radiox.presentation.screens.video

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsService
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class VideoFragmentProvider(
        presentationComponent: AppComponent,
        private val deeplinkModel: DeeplinkModel
) : PresentationHolder<VideoFragment>(presentationComponent) {

    override fun build(): VideoFragment = createVideoFragment()

    fun createVideoFragment(): VideoFragment {
        val component = DaggerVideoComponent.builder()
                .setAppComponent(presentationComponent)
                .setModule(VideoFragmentModule(deeplinkModel))
                .build()
        val fragment = component.getVideoFragment()
        return fragment
    }

    /**
     * Supplies the deeplink to the graph; the other view-model inputs are taken as provider
     * parameters and so must be reachable through AppComponent.
     */
    @Module
    class VideoFragmentModule(private val deeplinkModel: DeeplinkModel) {
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider,
                             configRepository: ConfigRepository,
                             radioRepository: RadioRepository,
                             analyticsService: AnalyticsService,
                             notificationRepository: NotificationRepository,
                             lifestyleAnalyticService: ScreenTracker): VideoViewModel {
            return DefaultVideoViewModel(
                    schedulerProvider,
                    configRepository,
                    radioRepository,
                    analyticsService,
                    notificationRepository,
                    deeplinkModel,
                    lifestyleAnalyticService)
        }

        /**
         * The fragment gets its view model by field assignment rather than through a constructor,
         * so viewModel is already set when the fragment is returned.
         */
        @Provides
        fun provideFragment(viewModel: VideoViewModel): VideoFragment {
            val fragment = VideoFragment()
            fragment.viewModel = viewModel
            return fragment
        }
    }

    /**
     * Depends on AppComponent for the services the module's provide methods take as parameters;
     * its only own method is getVideoFragment from VideoFragmentInjector.
     */
    @Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf((VideoFragmentModule::class)))
    interface VideoFragmentComponent : VideoFragmentInjector
    interface VideoFragmentInjector {
        fun getVideoFragment(): VideoFragment
    }
}
