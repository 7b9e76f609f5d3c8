/*
 * Creates the loading fragment through a Dagger component that depends on AppComponent.
 * LoadingModule builds a DefaultLoadingViewModel from app-level services and repositories and
 * injects it into a new fragment. The component exposes that fragment through
 * LoadingFragmentProvider. Each build() call creates a fresh component, so it returns a new
 * fragment with a new view model.
 */
package my.com.fendavel.radiox.presentation.screens.loading

import dagger.Component
import dagger.Module
import dagger.Provides
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import app.di.AppComponent
import app.logging.LoggerService
import environment.EnvironmentService
import schedulers.SchedulerProvider

class LoadingFragmentBuilder(presentationComponent: AppComponent) : PresentationHolder<LoadingFragment>(presentationComponent) {
    override fun build(): LoadingFragment {
        return DaggerLoadingComponent.builder()
            .setComponent(presentationComponent)
            .setModule(LoadingModule())
            .build()
            .fragment
    }

    /**
     * AppComponent must expose every type that provideViewModel takes, or the Dagger graph cannot
     * be built.
     */
    @Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(LoadingModule::class))
    interface LoadingComponent : LoadingFragmentProvider {
    }

    @Module
    class LoadingModule {
        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            authRepository: UlmAuthRepository,
            loggerService: LoggerService,
            environmentService: EnvironmentService,
            analyticsService: AnalyticsTracker,
            eventRepository: EventRepository,
            radioRepository: RadioRepository
        )
                : LoadingViewModel {
            return DefaultLoadingViewModel(schedulerProvider, configRepository, authRepository, loggerService, environmentService, analyticsService, eventRepository, radioRepository)
        }

        @Provides
        fun createFragment(viewModel: LoadingViewModel): LoadingFragment {
            // The view model is assigned before the fragment is returned, so LoadingCoordinator
            // can read view.viewModel right after build().
            return LoadingFragment().apply { this.viewModel = viewModel }
        }
    }

    /**
     * Inheriting this property lets the component supply the fragment from createFragment.
     */
    interface LoadingFragmentProvider {
        val fragment: LoadingFragment
    }
}
