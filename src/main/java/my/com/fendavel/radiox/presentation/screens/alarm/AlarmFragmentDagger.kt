/*
 * Builds an AlarmFragment through a Dagger component. build() passes the module and the
 * presentation component to the generated builder and takes the fragment from the finished
 * component. The module gets the scheduler provider, alarm repository and analytics tracker from
 * the graph, builds the presenter from them, and then places that presenter in a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.alarm

import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import app.di.AppComponent as PresentationComponent
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class AlarmFragmentDagger(presentationComponent: PresentationComponent) : PresentationHolder<AlarmFragment>(presentationComponent) {
    override fun build(): AlarmFragment {
        // Neither provider method carries a scope, so every call to build() yields a new fragment
        // with its own new presenter.
        return DaggerAlarmComponent.builder().setModule(AlarmFragmentModule).setComponent(presentationComponent).build().fragment
    }

    @Component(dependencies = arrayOf(PresentationComponent::class), modules = arrayOf(AlarmFragmentModule::class))
    interface AlarmFragmentComponent {
        val fragment: AlarmFragment
    }

    @Subcomponent(modules = arrayOf(AlarmFragmentModule::class))
    interface AlarmFragmentSubcomponent : AlarmFragmentComponent

    @Module
    object AlarmFragmentModule {
        @Provides
        fun provideAlarmFragment(viewModel: AlarmPresenter): AlarmFragment {
            val notificationsFragment = AlarmFragment()
            notificationsFragment.viewModel = viewModel
            return notificationsFragment
        }

        @Provides
        fun providePresenter(
            schedulerProvider: SchedulerProvider,
            alarmRepository: AlarmRepository,
            analyticsService: AnalyticsTracker
        ): AlarmPresenter {
            // The concrete DefaultAlarmViewModel is handed out only as the AlarmPresenter
            // interface.
            return DefaultAlarmViewModel(schedulerProvider, alarmRepository, analyticsService)
        }
    }
}
