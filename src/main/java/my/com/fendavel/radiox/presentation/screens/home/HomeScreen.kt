/*
 * Builds the home HomeFragment through Dagger. A module combines the refreshContent flag with
 * dependencies taken from AppComponent into a DefaultHomeViewModel, exposed as HomeContract, and
 * then into a fragment that holds that view model. The module receives the flag when it is
 * constructed, so each build uses the flag this screen was created with. The component interface
 * gets create() from FragmentProvider. Dagger answers that call through the module's fragment
 * provider, which first needs the view model provider.
 */
package my.com.fendavel.radiox.presentation.screens.home

import app.di.AppComponent
import app.logging.LoggerService
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class HomeScreen(
    presentationComponent: AppComponent,
    private val refreshContent: Boolean,
) : PresentationHolder<HomeFragment>(presentationComponent) {

    /**
     * Each call assembles a new component graph. No scope annotation is shown, so the returned
     * fragment and its view model are new objects on every build and are not shared between
     * builds.
     */
    override fun build() =
        HomeComponent
            .builder()
            .setAppComponent(presentationComponent)
            .setModule(HomeModule(refreshContent))
            .build()
            .create()

    @dagger.Component(
        modules = [HomeModule::class],
        dependencies = [AppComponent::class]
    )
    interface Component : FragmentProvider

    @dagger.Module
    class HomeModule(private val refreshContent: Boolean) {

        /**
         * The component lists only this module and AppComponent, so every parameter except
         * refreshContent must come from AppComponent. refreshContent is passed seventh, between
         * the gamification and event repositories, to match the constructor's positional order.
         */
        @dagger.Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: HomeScreenTracker,
            radioRepository: RadioRepository,
            configRepository: ConfigRepository,
            notificationRepository: NotificationRepository,
            gamificationRepository: GamificationRepository,
            eventRepository: EventRepository,
            eventAnalyticsService: ScreenTracker,
            authRepository: UlmAuthRepository,
            loggerService: LoggerService,
            luckyDrawRepository: LuckyDrawRepository
        ): HomeContract =
            DefaultHomeViewModel(
                schedulerProvider,
                analyticsService,
                radioRepository,
                configRepository,
                notificationRepository,
                gamificationRepository,
                refreshContent,
                eventRepository,
                eventAnalyticsService,
                authRepository,
                loggerService,
                luckyDrawRepository
            )

        /**
         * Dagger calls the view model provider before this one, and the fragment's viewModel field
         * is set before the fragment is returned to the caller.
         */
        @dagger.Provides
        fun createFragment(viewModel: HomeContract) =
            HomeFragment().apply {
                this.viewModel = viewModel
            }
    }

    /**
     * Component extends this interface, which is how the create() call in build() is available on
     * the built component.
     */
    interface FragmentProvider {
        fun create(): HomeFragment
    }
}
