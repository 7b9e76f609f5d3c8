/*
 * Builds the event user registration fragment. It passes the app component, and a module holding
 * the scanned qrCode, to EcouponEventUserRegistrationComponentImpl's builder, then takes the
 * fragment from the built component. The module's createViewModel makes a
 * DefaultEventUserRegistrationViewModel from the scheduler provider, the event, auth and
 * gamification repositories, the tracker and qrCode. createFragment attaches a given view model to
 * a new fragment. EventUserRegistrationCoordinator calls build in start and then reads the
 * fragment's viewModel.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class EventUserRegistrationFragmentBuilder(
    presentationComponent: AppComponent,
    private val qrCode: String
) : PresentationHolder<EventUserRegistrationFragment>(presentationComponent) {
    override fun build(): EventUserRegistrationFragment {
        // The app component goes in through setComponent here, where the coupon redemption builder
        // uses setAppComponent, so each call must match its own component builder.
        return EcouponEventUserRegistrationComponentImpl.builder()
            .setComponent(presentationComponent)
            .setModule(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule(qrCode))
            .build()
            .getFragment()
    }

    interface EventUserRegistrationComponent { fun getFragment(): EventUserRegistrationFragment }

    class EventUserRegistrationModule(private val qrCode: String) {
        fun createFragment(viewModel: EventUserRegistrationViewModel): EventUserRegistrationFragment {
            // The coordinator reads this viewModel right after build; if it is unset, no output
            // subscription is made.
            return EventUserRegistrationFragment().apply { this.viewModel = viewModel }
        }

        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            eventRepository: EventRepository,
            authRepository: UlmAuthRepository,
            gamificationRepository: GamificationRepository,
            eventAnalyticsService: ScreenEventTracker
        ): EventUserRegistrationViewModel {
            // qrCode goes in fifth, just before the tracker, so this order must follow the
            // constructor's parameters.
            return DefaultEventUserRegistrationViewModel(
                schedulerProvider,
                eventRepository,
                authRepository,
                gamificationRepository,
                qrCode,
                eventAnalyticsService
            )
        }
    }

    interface EventUserRegistrationFragmentFactory {
        fun getFragment(): EventUserRegistrationFragment
    }
}
