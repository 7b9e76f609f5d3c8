/*
 * Wires the language-selection screen together through Dagger. The `type` given to the holder is
 * handed to the module, which passes it into the view model. The builder takes the app component
 * and the module, then yields a fragment with its view model already set. Every call to `build()`
 * creates a new component graph, so each call gives a new fragment and a new view model.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class OnboardingLanguageComponent(
        presentationComponent: AppComponent,
        private val type: OnboardingLanguageCoordinator.Type): PresentationHolder<OnboardingLanguageFragment>(presentationComponent) {

    /**
     * Both `setComponent` and `setModule` must be supplied before `build()`, because the module
     * carries the `type` and the app component supplies the scheduler, analytics and config
     * dependencies.
     */
    override fun build(): OnboardingLanguageFragment {
        return DaggerOnboardingLanguageComponent.builder()
                .setComponent(presentationComponent)
                .setModule(OnboardingLanguageModule(type))
                .build()
                .getFragment()
    }

    /**
     * Keeps `type` so that `createViewModel` can pass it on. That makes the screen's mode fixed
     * for the life of the fragment.
     */
    class OnboardingLanguageModule(private val type: OnboardingLanguageCoordinator.Type) {

        @Provides
        fun createFragment(onboardingRadioStationViewModel: OnboardingLanguageViewModel): OnboardingLanguageFragment {

            // The view model is assigned as a property rather than passed to a constructor, so the
            // fragment has its view model before any lifecycle callback runs.
            val fragment = OnboardingLanguageFragment()
            fragment.viewModel = onboardingRadioStationViewModel
            return fragment
        }

        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                analyticsService: AnalyticsTracker,
                configRepository: ConfigRepository
                                  ): OnboardingLanguageViewModel {
            // The arguments here are positional, with the config repository second and the
            // analytics tracker third. That is the reverse of this method's own parameter order.
            return DefaultOnboardingLanguageViewModel(
                    schedulerProvider,
                    configRepository,
                    analyticsService,
                    type
            )
        }
    }

    interface OnboardingLanguageSubcomponent: OnboardingLanguageFactory

    /**
     * `getFragment()` is the single exposed entry point that `build()` calls on the built
     * component.
     */
    interface OnboardingLanguageFactory {
        fun getFragment(): OnboardingLanguageFragment
    }
}
