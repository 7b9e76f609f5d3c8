/*
 * Builds the alarm form screen through Dagger. build() creates a component that takes its
 * scheduler, repositories and analytics from the shared AppComponent, and a module that carries
 * the alarm being edited, or null for a new one. The module creates the view model from those
 * dependencies plus that alarm, then sets it on a new fragment, which the component exposes as its
 * fragment property.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class AlarmFormFragmentProvider(
    presentationComponent: AppComponent,
    private val alarmToEdit: Alarm?
) :
    PresentationHolder<AlarmFormFragment>(presentationComponent) {

    /**
     * Each call builds a fresh component, and the module's providers have no scope, so each call
     * returns a new fragment with its own view model.
     */
    override fun build(): AlarmFormFragment {

        val component =
            DaggerAlarmFormComponent.builder()
                .setComponent(presentationComponent)
                .setModule(AlarmFormModule(alarmToEdit))
                .build()

        return component.fragment
    }

    @Component(
        dependencies = [AppComponent::class],
        modules = [AlarmFormModule::class]
    )
    /**
     * Takes its only member, the fragment accessor, from FragmentComponent.
     */
    interface AlarmFormComponent : FragmentComponent

    @Module
    class AlarmFormModule(private val alarmToEdit: Alarm?) {

        @Provides
        fun createFragment(viewModel: AlarmFormContract): AlarmFormFragment {
            val fragment = AlarmFormFragment()
            // The view model is assigned after construction rather than passed to the fragment's
            // constructor.
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            radioRepository: RadioRepository,
            alarmRepository: AlarmRepository,
            analyticsService: AnalyticsTracker
        ): AlarmFormContract {
            return DefaultAlarmFormViewModel(
                schedulerProvider,
                radioRepository,
                alarmRepository,
                alarmToEdit,
                analyticsService
            )
        }
    }

    interface FragmentComponent {
        val fragment: AlarmFormFragment
    }
}
