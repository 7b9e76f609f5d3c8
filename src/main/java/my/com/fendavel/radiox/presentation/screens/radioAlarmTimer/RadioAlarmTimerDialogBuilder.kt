/*
 * Builds the dialog fragment through a Dagger component that depends on AppComponent. build passes
 * the shared presentation component and a fresh Module to the component, then returns its
 * fragment. The Module creates a DefaultRadioAlarmTimerDialogViewModel and assigns it to a new
 * fragment, so the fragment comes back with its view model already set.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class RadioAlarmTimerDialogBuilder(
    presentationComponent: AppComponent,
    private val deeplinkModel: DeeplinkModel
) : PresentationHolder<RadioAlarmTimerDialogFragment>(presentationComponent) {

    override fun build(): RadioAlarmTimerDialogFragment {
        return RadioAlarmTimerComponent.builder()
            .setComponent(presentationComponent)
            .setModule(Module())
            .build()
            .getFragment()
    }

    @dagger.Module
    class Module() {

        /**
         * SchedulerProvider must be exposed by AppComponent, because a component dependency
         * supplies only what it declares.
         */
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider
        ): RadioAlarmTimerDialogViewModel = DefaultRadioAlarmTimerDialogViewModel(
            schedulerProvider
        )

        /**
         * The fragment uses its no-argument constructor and receives the view model through a
         * property instead.
         */
        @Provides
        fun createFragment(
            viewModel: RadioAlarmTimerDialogViewModel
        ): RadioAlarmTimerDialogFragment =
            RadioAlarmTimerDialogFragment().apply {
                this.viewModel = viewModel
            }
    }

    @dagger.Component(
        dependencies = [
            AppComponent::class
        ],
        modules = [
            Module::class
        ]
    )
    /**
     * Dagger implements getFragment from the Module's providers; build calls it as its last step.
     */
    interface Component : FragmentProvider

    interface FragmentProvider {
        fun getFragment(): RadioAlarmTimerDialogFragment
    }
}
