/*
 * Builds the event screen fragment through a Dagger component that depends on AppComponent and
 * installs EventModule. build() creates the component with EventComponentImpl's builder and calls
 * createFragment, which Dagger fills with provideFragment, and that in turn takes its view model
 * from provideViewModel.
 */
package my.com.fendavel.radiox.presentation.screens.event

import dagger.Component
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class EventFragmentProvider(presentationComponent: AppComponent) : PresentationHolder<EventFragment>(presentationComponent) {

    /**
     * Each call makes a new component and module, so every fragment built here gets its own view
     * model.
     */
    override fun build(): EventFragment {
        return EventComponentImpl.builder()
                .setComponent(presentationComponent)
                .setModule(EventModule())
                .build()
                .createFragment()
    }

    @Component(

            dependencies = [AppComponent::class],
            modules = [EventModule::class]
    )
    /**
     * EventModule does not provide SchedulerProvider or ScreenEventTracker, so AppComponent must
     * expose both for this component to build.
     */
    internal interface EventComponent : EventInjector

    @dagger.Module
    internal class EventModule {

        @Provides
        fun provideFragment(viewModel: EventViewModel) = EventFragment().also { it.viewModel = viewModel }

        @Provides
        fun provideViewModel(
                schedulerProvider: SchedulerProvider,
                eventAnalyticsService: ScreenEventTracker
        ): EventViewModel {
            return DefaultEventViewModel(schedulerProvider, eventAnalyticsService)
        }
    }

    internal interface EventInjector {
        fun createFragment(): EventFragment
    }

}
