/*
 * Builds a GamificationLoginFragment that already has its view model, using a Dagger component
 * that depends on AppComponent. The only screen-specific input is alreadyLogin. It travels from
 * this holder into each new GamificationLoginModule, and from there into
 * DefaultGamificationLoginViewModel. build() gives the builder the app component and that module,
 * and create() makes Dagger call provideViewModel and then provideFragment. Scheduler provider,
 * repositories and tracker are not provided by the module, so they must come from AppComponent.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin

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

class GamificationLoginFragmentComponent(presentationComponent: AppComponent,
                                         private val alreadyLogin: Boolean) :
        PresentationHolder<GamificationLoginFragment>(presentationComponent) {

    @Component(
            dependencies = [AppComponent::class],
            modules = [GamificationLoginModule::class]
    )
    interface GamificationLoginSubcomponent : GamificationLoginFactory

    @Module
    class GamificationLoginModule(private val alreadyLogin: Boolean) {

        @Provides
        fun provideFragment(viewModel: GamificationLoginViewModel): GamificationLoginFragment {
            // The view model is set as a property after construction, not through the constructor.
            val fragment =  GamificationLoginFragment()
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
        ): GamificationLoginViewModel
                = DefaultGamificationLoginViewModel(
                schedulerProvider,
                authRepository,
                configRepository,
                gamificationRepository,
                gamificationAnalyticService,
                alreadyLogin)
    }

    interface GamificationLoginFactory {

        fun create(): GamificationLoginFragment
    }

    /**
     * Each call makes a new component and module, so every fragment gets its own view model.
     */
    override fun build(): GamificationLoginFragment {
        val component = GamificationLoginComponent
                .builder()
                .setAppComponent(presentationComponent)
                .setModule(GamificationLoginModule(alreadyLogin))
                .build()
        return component.create()
    }
}
