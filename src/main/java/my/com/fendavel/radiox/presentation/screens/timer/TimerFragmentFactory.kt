/*
 * Builds a TimerFragment through a Dagger component that depends on AppComponent for the scheduler
 * provider, config repository and analytics tracker. TimerModule makes a DefaultTimerViewModel
 * from those and puts it on a new fragment as its viewModel, which provideFragment returns. Each
 * build call creates a new component, so each call yields a fresh fragment and view model.
 */
package my.com.fendavel.radiox.presentation.screens.timer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class TimerFragmentFactory(presentationComponent: AppComponent) : PresentationHolder<TimerFragment>(presentationComponent) {

    override fun build(): TimerFragment = TimerComponentImpl.builder()
        .setDependencies(presentationComponent)
        .setModule(TimerModule())
        .build()
        .provideFragment()

    @Component(modules = [TimerModule::class], dependencies = [AppComponent::class])
    interface TimerComponent : TimerFragmentSupplier

    @Module
    class TimerModule {
        @Provides
        fun newFragment(viewModel: SleepTimerPresenter): TimerFragment {
            return TimerFragment().apply {
                this.viewModel = viewModel
            }
        }

        @Provides
        fun newViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            analyticsService: AnalyticsTracker
        ): SleepTimerPresenter = DefaultTimerViewModel(schedulerProvider, configRepository, analyticsService)
    }

    interface TimerFragmentSupplier {
        fun provideFragment(): TimerFragment
    }
}
