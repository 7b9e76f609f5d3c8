/*
 * Builds a mini-player fragment through a Dagger component that depends on the app component and
 * uses MiniPlayerModule. build() assembles the component and reads its fragment property. Dagger
 * satisfies that property by making the view model first and handing it to a new fragment. Nothing
 * is scoped, so each build() call yields a fresh fragment and view model.
 */
package my.com.fendavel.radiox.presentation.screens.miniplayer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import environment.EnvironmentService
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class MiniPlayerFragmentFactory(presentationComponent: AppComponent) : PresentationHolder<MiniPlayerFragment>(presentationComponent) {
    override fun build(): MiniPlayerFragment {
        return my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerComponent.builder()
            .setAppComponent(presentationComponent)
            .setModule(MiniPlayerModule)
            .build().fragment
    }

    @Component(
        modules = [MiniPlayerModule::class],
        dependencies = [AppComponent::class]
    )
    interface MiniPlayerComponent : MiniPlayerFragmentProvider

    interface MiniPlayerFragmentProvider {
        val fragment: MiniPlayerFragment
    }

    @Module
    object MiniPlayerModule {
        @Provides
        fun createFragment(viewModel: MiniPlayerViewModel): MiniPlayerFragment {
            return MiniPlayerFragment().apply {
                this.viewModel = viewModel
            }
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            environmentService: EnvironmentService,
            configRepository: ConfigRepository
        ): MiniPlayerViewModel {
            // The three arguments must be exposed by AppComponent, because a component dependency
            // supplies only what its interface declares.
            return DefaultMiniPlayerViewModel(schedulerProvider, environmentService, configRepository)
        }
    }
}
