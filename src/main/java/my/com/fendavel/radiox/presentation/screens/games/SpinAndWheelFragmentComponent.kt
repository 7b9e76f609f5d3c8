/*
 * Builds a SpinAndWheelFragment that already has its view model, using a Dagger component that
 * depends on AppComponent. build() gives the SpinAndWheelComponentImpl builder the app component
 * and a fresh SpinAndWheelModule, then calls create(). To satisfy create(), Dagger resolves
 * provideFragment, which needs a SpinAndWheelViewModel, so provideViewModel runs first. The module
 * does not provide the scheduler provider, repositories or tracker, so they must come from
 * AppComponent.
 */
package my.com.fendavel.radiox.presentation.screens.games

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class SpinAndWheelFragmentComponent(presentationComponent: AppComponent) :
    PresentationHolder<SpinAndWheelFragment>(presentationComponent) {

    @Component(
            dependencies = [AppComponent::class],
            modules = [SpinAndWheelModule::class]
    )
    /**
     * No members of its own: create() is inherited from SpinAndWheelFactory, and Dagger implements
     * it with the fragment from provideFragment.
     */
    interface SpinAndWheelSubcomponent : SpinAndWheelFactory

    @Module
    class SpinAndWheelModule {

        @Provides
        fun provideFragment(viewModel: SpinAndWheelViewModel): SpinAndWheelFragment {
            // The view model is assigned as a property after construction rather than passed to
            // the constructor.
            val fragment =  SpinAndWheelFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun provideViewModel(
                schedulerProvider: SchedulerProvider,
                authRepository: UlmAuthRepository,
                configRepository: ConfigRepository,
                gamificationRepository: GamificationRepository,
                gamificationAnalyticService: GamificationTracker
        ): SpinAndWheelViewModel
                = DefaultSpinAndWheelViewModel(
                    schedulerProvider,
                    authRepository,
                    configRepository,
                    gamificationRepository,
                    gamificationAnalyticService)
    }

    interface SpinAndWheelFactory {

        fun create(): SpinAndWheelFragment
    }

    /**
     * Each call makes a new component and module, so two calls return two fragments with separate
     * view models.
     */
    override fun build(): SpinAndWheelFragment {
        val component = SpinAndWheelComponentImpl
                .builder()
                .setComponent(presentationComponent)
                .setModule(SpinAndWheelModule())
                .build()
        return component.create()
    }
}
