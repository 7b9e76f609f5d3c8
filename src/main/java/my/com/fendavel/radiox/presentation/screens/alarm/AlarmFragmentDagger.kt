package my.com.fendavel.radiox.presentation.screens.alarm

import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import app.di2.AppComponent as PresentationComponent
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class AlarmFragmentDagger(presentationComponent: PresentationComponent) : PresentationHolder<AlarmFragment>(presentationComponent) {
    override fun createFragment(): AlarmFragment {
        // Each call builds a new component, so every fragment it creates gets its own view model.
        return DaggerAlarmFragmentDagger_AlarmFragmentComponent.builder().presentationComponent(presentationComponent).alarmFragmentModule(AlarmFragmentModule).build().alarmFragment()
    }

    @Component(dependencies = arrayOf(PresentationComponent::class), modules = arrayOf(AlarmFragmentModule::class))
    interface AlarmFragmentComponent {
        fun alarmFragment(): AlarmFragment
    }

    @Subcomponent(modules = arrayOf(AlarmFragmentModule::class))
    interface AlarmFragmentSubcomponent : AlarmFragmentComponent

    @Module
    object AlarmFragmentModule {
        @Provides
        fun provideAlarmFragment(viewModel: AlarmViewModel): AlarmFragment {
            val notificationsFragment = AlarmFragment()
            notificationsFragment.viewModel = viewModel
            return notificationsFragment
        }

        @Provides
        fun provideAlarmViewModel(
            schedulerProvider: SchedulerProvider,
            alarmRepository: AlarmRepository,
            analyticsService: AnalyticsTracker
        ): AlarmViewModel {
            // The provider has no scope annotation, so each request gets a new instance.
            return DefaultAlarmViewModel(schedulerProvider, alarmRepository, analyticsService)
        }
    }
}
