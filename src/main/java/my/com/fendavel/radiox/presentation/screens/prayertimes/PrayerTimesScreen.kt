/*
 * Builds a prayer-times fragment through a Dagger component that takes the app component as a
 * dependency, which supplies the SchedulerProvider the module needs. The module first creates a
 * DefaultPrayerTimesViewModel, then a fragment carrying that view model.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PrayerTimesScreen(presentationComponent: AppComponent) :
    PresentationHolder<PrayerTimesFragment>(presentationComponent) {

    /**
     * Each call builds a new component, so each returned fragment gets its own view model.
     */
    override fun build(): PrayerTimesFragment {
        return DaggerPrayerTimesComponent.builder()
            .setComponent(presentationComponent)
            .setModule(PrayerTimesModule())
            .build()
            .getFragment()
    }

    @Component(modules = [PrayerTimesModule::class], dependencies = [AppComponent::class])
    interface PrayerTimesComponent : PrayerTimesFragmentProvider

    /**
     * Its providers are unscoped, so every request creates new instances.
     */
    @Module
    class PrayerTimesModule {
        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): PrayerTimesViewModel {
            return DefaultPrayerTimesViewModel(schedulerProvider)
        }

        @Provides
        fun createFragment(viewModel: PrayerTimesViewModel): PrayerTimesFragment {
            return PrayerTimesFragment().apply {
                this.viewModel = viewModel
            }
        }
    }

    interface PrayerTimesFragmentProvider {
        fun getFragment(): PrayerTimesFragment
    }
}
