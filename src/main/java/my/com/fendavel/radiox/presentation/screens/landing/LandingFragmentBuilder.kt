/*
 * Builds a LandingFragment whose view model is created from app-level dependencies plus the
 * deeplink given to this builder. build() assembles a component from the app-level component and a
 * LandingModule that carries the deeplink, then asks that component for the fragment. The module
 * first supplies the view model, then sets it on a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.landing

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import environment.EnvironmentService
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LandingFragmentBuilder(
    presentationComponent: AppComponent,
    private val deeplinkModel: DeeplinkModel
) : PresentationHolder<LandingFragment>(presentationComponent) {

    override fun build(): LandingFragment = LandingComponent.builder()
        .setComponent(presentationComponent)
        .setModule(LandingModule(deeplinkModel))
        .build()
        .createFragment()

    @Component(dependencies = [AppComponent::class], modules = [LandingModule::class])
    interface LandingSubcomponent : FragmentProvider

    @Module
    class LandingModule(private val deeplinkModel: DeeplinkModel) {
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            environmentService: EnvironmentService
        ): LandingViewModel = DefaultLandingViewModel(schedulerProvider, configRepository, environmentService, deeplinkModel)


        @Provides
        fun createFragment(viewModel: LandingViewModel): LandingFragment = LandingFragment().apply { this.viewModel = viewModel }
    }

    /**
     * createFragment is the provision method that build() calls last, on the assembled component.
     */
    interface FragmentProvider {
        fun createFragment(): LandingFragment
    }
}
