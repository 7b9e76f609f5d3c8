/*
 * Builds the lucky draw main fragment through a Dagger component that depends on AppComponent. The
 * module creates a DefaultLuckyDrawMainViewModel from the scheduler, logger, analytics and config
 * dependencies, then hands it to a new fragment. build() gives the component builder the
 * presentation component and a fresh module, then asks the built component for the fragment.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain

import app.di.AppComponent
import app.logging.LoggerService
import dagger.Component
import dagger.Module
import dagger.Provides
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LuckyDrawMainScreen(presentationComponent: AppComponent): PresentationHolder<LuckyDrawMainFragment>(presentationComponent) {

    @Module
    class LuckyDrawMainModule {

        @Provides
        fun newFragment(viewModel: LuckyDrawMainViewModel): LuckyDrawMainFragment {
            val fragment = LuckyDrawMainFragment()
            // The view model is set here, before the fragment is returned, so the fragment already
            // holds it when the caller receives it.
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider, loggerService: LoggerService, analyticsService: AnalyticsTracker, configRepository: ConfigRepository): LuckyDrawMainViewModel = DefaultLuckyDrawMainViewModel(schedulerProvider, loggerService, analyticsService, configRepository)
    }

    @Component(dependencies = [AppComponent::class], modules = [LuckyDrawMainModule::class])
    interface LuckyDrawMainComponent :
        FragmentProvider

    interface FragmentProvider {
        fun getFragment(): LuckyDrawMainFragment
    }

    /**
     * Each call creates a new component with unscoped providers, so every call yields a new
     * fragment with a new view model.
     */
    override fun build(): LuckyDrawMainFragment =
        my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainComponent.builder()
            .setComponent(presentationComponent)
            .setModule(LuckyDrawMainModule())
            .build()
            .getFragment()
}
