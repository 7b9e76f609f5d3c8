/*
 * Assembles the repeat-days screen with Dagger. The given day list goes into AlarmRepeatModule,
 * which creates DefaultAlarmRepeatViewModel. The fragment is built around that view model, and
 * AppComponent must supply the SchedulerProvider.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat

import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import app.di.AppComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class AlarmRepeatBuilder(
    presentationComponent: AppComponent,
    private val selectedDays: List<Int>
) : PresentationHolder<AlarmRepeatFragment>(presentationComponent) {

    /**
     * Each call creates a new component, so each call yields a new fragment and view model pair.
     * The scope annotations keep a single instance of each within that one component.
     */
    override fun build(): AlarmRepeatFragment {
        return DaggerAlarmRepeatComponent.builder()
            .setComponent(presentationComponent)
            .setModule(AlarmRepeatModule(selectedDays))
            .build().fragment
    }

    @AlarmRepeatScope
    @Subcomponent(modules = [AlarmRepeatModule::class])
    interface AlarmRepeatSubcomponent : AlarmRepeatComponent

    @AlarmRepeatScope
    @Component(
        dependencies = [AppComponent::class],
        modules = [AlarmRepeatModule::class]
    )

    interface AlarmRepeatComponent {
        val fragment: AlarmRepeatFragment
    }

    @Module
    class AlarmRepeatModule(
        private val selectedDays: List<Int>
    ) {

        @AlarmRepeatScope
        @Provides
        fun provideFragment(viewModel: AlarmRepeatViewModel): AlarmRepeatFragment {
            return AlarmRepeatFragment().apply {
                // The view model is set on the fragment directly here, not injected into a field.
                this.viewModel = viewModel
            }
        }

        @AlarmRepeatScope
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider): AlarmRepeatViewModel {
            // The day list captured by the module is the only source of the screen's initial
            // selection.
            return DefaultAlarmRepeatViewModel(schedulerProvider, selectedDays)
        }
    }
}
