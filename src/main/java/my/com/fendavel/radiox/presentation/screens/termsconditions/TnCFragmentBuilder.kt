/*
 * Builds the terms-and-conditions fragment through a Dagger component that uses TnCModule and
 * depends on the AppComponent. The AppComponent supplies the scheduler, config, gamification
 * repository and tracker that the view model needs. build gets a component from
 * TermsConditionsComponentImpl with that AppComponent and returns the fragment it provides, with
 * DefaultTnCPoolViewModel already assigned.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class TnCFragmentBuilder(presentationComponent: AppComponent) :
    PresentationHolder<TermsAndConditionsFragment>(presentationComponent) {
    override fun build(): TermsAndConditionsFragment {
        return TermsConditionsComponentImpl.builder().setDependencies(presentationComponent).build().provideFragment()
    }

    @Component(
        modules = [
            TnCModule::class
        ],
        dependencies = [
            AppComponent::class
        ]
    )
    interface TnCFragmentComponent : FragmentProvider

    interface FragmentProvider {
        fun provideFragment(): TermsAndConditionsFragment
    }

    @Module
    class TnCModule {
        /**
         * The provider methods carry no scope annotation, so each build yields a new fragment with
         * a new view model.
         */
        @Provides
        fun provideFragment(viewModel: TnCViewModel): TermsAndConditionsFragment {
            return TermsAndConditionsFragment().apply {
                this.viewModel = viewModel
            }
        }


        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            gamificationRepository: GamificationRepository,
            gamificationAnalyticService: GamificationTracker
        ): TnCViewModel {
            return DefaultTnCPoolViewModel(schedulerProvider,configRepository,gamificationRepository, gamificationAnalyticService)
        }

    }

}
