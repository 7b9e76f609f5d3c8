/*
 * Builds the prayer-times dialog through a Dagger component that depends on AppComponent. The
 * constructor's list and selected id go into the module, createViewModel wraps them in a
 * DefaultPrayerTimesSelectionViewModel, and newFragment puts that view model into a fresh
 * fragment. No provider is scoped, so each build() call returns a new fragment and view model.
 * SchedulerProvider is not provided by the module, so it must come from AppComponent.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PrayerTimesSelectionFragmentFactory(presentationComponent: AppComponent,private val prayerTimes:List<PrayerTimesSelectionModel>,
                                          private val selectedId:String):PresentationHolder<PrayerTimesSelectionDialogFragment>(presentationComponent) {
    override fun build(): PrayerTimesSelectionDialogFragment {
        return DaggerPrayerTimesSelectionComponent
            .builder()
            .setComponent(presentationComponent)
            .setModule(PrayerTimesSelectionModule(prayerTimes, selectedId))
            .build()
            .provideFragment()
    }

    /**
     * Dagger generates DaggerPrayerTimesSelectionComponent from this; its builder needs both the
     * AppComponent and the module before build().
     */
    @Component(dependencies = [AppComponent::class], modules = [PrayerTimesSelectionModule::class])
    interface PrayerTimesSelectionComponent: PrayerTimesSelectionInjector

    @Module
    class PrayerTimesSelectionModule(private val prayerTimes:List<PrayerTimesSelectionModel>,
                                     private val selectedId:String){
        @Provides
        fun newFragment(viewModel: PrayerTimesSelectionViewModel): PrayerTimesSelectionDialogFragment {
            return PrayerTimesSelectionDialogFragment().apply {
                // The view model is set as a property after construction, not passed in fragment
                // arguments.
                this.viewModel = viewModel
            }
        }

        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): PrayerTimesSelectionViewModel {
            return DefaultPrayerTimesSelectionViewModel(schedulerProvider,prayerTimes,selectedId)
        }

    }

    interface PrayerTimesSelectionInjector{
        fun provideFragment(): PrayerTimesSelectionDialogFragment
    }
}
