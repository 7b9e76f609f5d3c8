/*
 * Builds an InboxFragment through a Dagger component that depends on AppComponent and uses
 * InboxProviders. The providers make a DefaultInboxViewModel from the scheduler provider,
 * notification repository and notification tracker, then set it on a new fragment. Each build call
 * creates a fresh component, so each fragment gets its own view model.
 */
package my.com.fendavel.radiox.presentation.screens.inbox

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class InboxFragmentModule(
    presentationComponent: AppComponent
) : PresentationHolder<InboxFragment>(presentationComponent) {

    @Component(dependencies = [AppComponent::class], modules = [InboxProviders::class])
    interface InboxFragmentComponent : InboxFragmentProvider

    @Module
    object InboxProviders {

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            notificationRepository: NotificationRepository,
            analyticsService: NotificationTracker
        ): InboxViewModel {
            return DefaultInboxViewModel(
                schedulerProvider,
                notificationRepository,
                analyticsService
            )
        }

        @Provides
        fun createFragment(viewModel: InboxViewModel): InboxFragment {
            return InboxFragment().apply {
                // The view model is set before the fragment is returned, so the fragment never
                // leaves this provider without one.
                this.viewModel = viewModel
            }
        }
    }

    /**
     * The component interface extends this, which makes getFragment the component's entry point.
     */
    interface InboxFragmentProvider {
        fun getFragment(): InboxFragment
    }

    override fun build(): InboxFragment = provideFragment()

    fun provideFragment(): InboxFragment {
        return DaggerInboxComponent
            .builder()
            .appComponent(presentationComponent)
            .inboxModule(InboxProviders)
            .build()
            .getFragment()
    }
}
