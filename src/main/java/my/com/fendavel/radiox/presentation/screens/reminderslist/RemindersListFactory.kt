/*
 * Builds the reminders list fragment through a Dagger component that depends on AppComponent and
 * installs RemindersListModule. The module makes a DefaultRemindersListViewModel from the
 * scheduler provider, config repository and notification tracker, and createFragment puts that
 * view model into a new fragment. build() reads the component's fragment property to get the
 * finished fragment.
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class RemindersListFactory(
    presentationComponent: AppComponent
) : PresentationHolder<RemindersListFragment>(
    presentationComponent
) {
    override fun build() : RemindersListFragment {
        // Every call builds a new component, and none of the provider methods is scoped, so each
        // fragment gets its own view model.
        return DaggerRemindersListComponent
            .builder()
            .setDependencies(presentationComponent)
            .setComponentModule(
                RemindersListModule
            )
            .build()
            .fragment
    }

    @Component(
        dependencies = [
            AppComponent::class
        ],
        modules = [
            RemindersListModule::class
        ])
    interface RemindersListComponent : RemindersListProvider

    interface RemindersListProvider {
        /**
         * Dagger fills this property through createFragment, which first needs the result of
         * provideViewModel.
         */
        val fragment: RemindersListFragment
    }

    @Module
    object RemindersListModule {
        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository : ConfigRepository,
            analyticsService: NotificationTracker
        ) : RemindersListViewModel {
            return DefaultRemindersListViewModel(
                schedulerProvider,
                configRepository,
                analyticsService
            )
        }

        @Provides
        fun createFragment(viewModel: RemindersListViewModel) : RemindersListFragment {
            val fragment = RemindersListFragment()
            // The fragment takes no constructor arguments, so its view model is set here before
            // anything else receives the fragment.
            fragment.viewModel = viewModel
            return fragment
        }
    }
}
