/*
 * Builds an AlarmEditFragment from a Dagger component that depends on AppComponent. The module
 * makes a DefaultAlarmEditViewModel from the scheduler provider and alarm repository that the app
 * graph supplies, then puts it into a new fragment. build connects the component to
 * presentationComponent and returns that fragment.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit

import dagger.Component
import dagger.Module
import dagger.Provides
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import app.di.AppComponent
import schedulers.SchedulerProvider

class AlarmEditFragmentFactory(
    presentationComponent: AppComponent
) : PresentationHolder<AlarmEditFragment>(presentationComponent) {
    interface FragmentProvider {
        val fragment: AlarmEditFragment
    }

    @Component(modules = [(ViewModelFactory::class)],
        dependencies = [(AppComponent::class)])
    interface AlarmEditComponent : FragmentProvider

    @Module
    object ViewModelFactory {
        @Provides
        fun newFragment(viewModel: AlarmEditViewModel): AlarmEditFragment = AlarmEditFragment().apply {
            this.viewModel = viewModel
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            alarmRepository: AlarmRepository): AlarmEditViewModel {
            return DefaultAlarmEditViewModel(schedulerProvider, alarmRepository)
        }
    }

    /**
     * Each call builds a new component, and the provides are unscoped, so every fragment gets its
     * own view model.
     */
    override fun build(): AlarmEditFragment {
        return DaggerAlarmEditComponent.builder()
            .setComponent(presentationComponent)
            .setModule(ViewModelFactory)
            .build()
            .fragment
    }
}
