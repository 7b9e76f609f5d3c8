/*
 * Assembles the contest screen with Dagger. build creates a ContestComponent that takes shared
 * dependencies from AppComponent, such as the scheduler provider, repositories and trackers, and
 * screen-specific providers from ContestModule. The module first creates DefaultContestViewModel
 * with those dependencies plus the deeplink given to the factory. It then creates a
 * ContestFragment holding that view model.
 */
package my.com.fendavel.radiox.presentation.screens.contest

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class ContestFactory(
    presentationComponent: AppComponent,
    private val deeplinkModel: DeeplinkModel
) : PresentationHolder<ContestFragment>(presentationComponent) {
    /**
     * Each call builds a new component and returns its fragment; nothing is cached, so every call
     * yields a new fragment and view model.
     */
    override fun build(): ContestFragment {
        return DaggerContestComponent.builder()
            .setComponent(presentationComponent)
            .setModule(ContestModule(deeplinkModel))
            .build()
            .getFragment()
    }

    /**
     * Types not provided by ContestModule must be exposed by AppComponent, or Dagger cannot build
     * this component.
     */
    @Component(modules = [ContestModule::class], dependencies = [AppComponent::class])
    interface ContestComponent : ContestFragmentProvider

    @Module
    class ContestModule(private val deeplinkModel: DeeplinkModel) {
        /**
         * The providers are unscoped, so each request for a fragment or view model creates a new
         * one.
         */
        @Provides
        fun createFragment(viewModel: ContestViewModel) =
            ContestFragment().apply {
                this.viewModel = viewModel
            }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            radioRepository: RadioRepository,
            configRepository: ConfigRepository,
            notificationRepository: NotificationRepository,
            analyticsService: GameFeedTracker,
            gamificationRepository: GamificationRepository,
            stickerAnalyticService: StickerTracker,
            authRepository: UlmAuthRepository,
            lifestyleAnalyticService: ScreenTracker
        ): ContestViewModel {
            // deeplinkModel goes in sixth, between analyticsService and gamificationRepository,
            // matching the constructor's parameter order.
            return DefaultContestViewModel(
                schedulerProvider, radioRepository, configRepository,
                notificationRepository, analyticsService, deeplinkModel,
                gamificationRepository, stickerAnalyticService, authRepository, lifestyleAnalyticService
            )
        }
    }

    /**
     * ContestComponent inherits getFragment from here, and that is the call build makes.
     */
    interface ContestFragmentProvider {
        fun getFragment(): ContestFragment
    }
}
