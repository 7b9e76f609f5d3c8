/*
 * Creates the onboarding fragment through a Dagger component that depends on AppComponent. The
 * module builds the default view model from the scheduler, config, analytics and radio
 * dependencies, then creates the fragment and assigns that view model to it. The provides are
 * unscoped and build() makes a new component each time, so every call returns a new fragment with
 * its own view model.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class OnboardingRadioStationFragmentProvider(presentationComponent: AppComponent) :
    PresentationHolder<OnboardingRadioStationFragment>(presentationComponent) {

    override fun build(): OnboardingRadioStationFragment {
        return DaggerOnboardingRadioStationComponent
            .builder()
            .setComponent(presentationComponent)
            .setModule(OnboardingRadioStationModule)
            .build()
            .fragment
    }

    /**
     * Because AppComponent is a dependency, its exposed provision methods supply SchedulerProvider
     * and the repositories. The built component hands out the fragment through FragmentProvider.
     */
    @Component(
        modules = [ OnboardingRadioStationModule::class ],
        dependencies = [ AppComponent::class ]
    )
    interface ComponentBuilder : FragmentProvider

    @Module
    object OnboardingRadioStationModule {

        @Provides
        fun provideFragment(onboardingRadioStationViewModel: OnboardingRadioStationViewModel): OnboardingRadioStationFragment {
            // The fragment is created with its no-argument constructor, and the view model is set
            // afterwards through its property.
            return OnboardingRadioStationFragment().also {
                it.viewModel = onboardingRadioStationViewModel
            }
        }

        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            analyticsService: AnalyticsTracker,
            radioRepository: RadioRepository
        ): OnboardingRadioStationViewModel {
            // Exposes the default implementation only as the interface, so the fragment sees just
            // the contract.
            return DefaultOnboardingRadioStationViewModel(
                schedulerProvider,
                configRepository,
                analyticsService,
                radioRepository
            )
        }
    }

    interface FragmentProvider {
        val fragment: OnboardingRadioStationFragment
    }
}
