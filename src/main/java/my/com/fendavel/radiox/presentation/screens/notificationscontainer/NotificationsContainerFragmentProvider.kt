/*
 * Builds the fragment through a Dagger component that depends on the app component. Each build()
 * call creates a new component, so each call yields a new fragment and view model. Within one
 * component, the FragmentScope bindings return the same pair, and the fragment comes out with its
 * view model already assigned.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import di.FragmentScope
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class NotificationsContainerFragmentProvider(presentationComponent: AppComponent) :
    PresentationHolder<NotificationsContainerFragment>(presentationComponent) {

    /**
     * Kept after build() so the component outlives the call, and replaced on every build.
     */
    private lateinit var component: NotificationsContainerComponent

    @FragmentScope
    @Component(
        dependencies = [AppComponent::class],
        modules = [(NotificationsContainerModule::class)]
    )
    interface NotificationsContainerComponent : FragmentAccessor

    override fun build(): NotificationsContainerFragment {
        component = DaggerNotificationsContainerComponent.builder()
            .setComponent(presentationComponent)
            .setModule(NotificationsContainerModule())
            .build()
        return component.fragment
    }

    interface FragmentAccessor {
        val fragment: NotificationsContainerFragment
    }

    @Module
    class NotificationsContainerModule {

        @FragmentScope
        @Provides
        fun provideViewModel(schedulerProvider: SchedulerProvider): NotificationsContainerViewModel {
            return DefaultNotificationsContainerViewModel(schedulerProvider)
        }

        @FragmentScope
        @Provides
        fun provideFragment(viewModel: NotificationsContainerViewModel) = NotificationsContainerFragment().apply {
            this.viewModel = viewModel
        }
    }
}
