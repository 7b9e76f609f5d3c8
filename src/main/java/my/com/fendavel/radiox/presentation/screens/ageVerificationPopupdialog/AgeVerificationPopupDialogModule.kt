/*
 * Builds the age verification dialog fragment through a Dagger component that depends on
 * AppComponent, which supplies the scheduler provider, date-of-birth tracker and config
 * repository. build() creates the component with a fresh provider module and returns its fragment.
 * The module constructs DefaultAgeVerificationPopupDialogViewModel and places it on a new
 * fragment. No scope is declared, so each build call yields a new component, view model and
 * fragment.
 */
package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.DateOfBirthTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class AgeVerificationPopupDialogModule(
    presentationComponent: AppComponent
) : PresentationHolder<AgeVerificationPopupDialogFragment>(presentationComponent) {

    override fun build(): AgeVerificationPopupDialogFragment {
        // presentationComponent satisfies the AppComponent dependency declared on the subcomponent
        // below.
        return DaggerAgeVerificationPopupDialogModule_AgeVerificationPopupDialogSubcomponent.builder()
            .appComponent(this.presentationComponent)
            .ageVerificationPopupDialogProvider(AgeVerificationPopupDialogProvider())
            .build().getFragment()
    }

    @Component(
        dependencies = [AppComponent::class],
        modules = [AgeVerificationPopupDialogModule.AgeVerificationPopupDialogProvider::class]
    )
    interface AgeVerificationPopupDialogSubcomponent :
        AgeVerificationPopupDialogComponent

    interface AgeVerificationPopupDialogComponent {
        fun getFragment(): AgeVerificationPopupDialogFragment
    }

    @Module
    class AgeVerificationPopupDialogProvider {

        /**
         * Unscoped, so each request creates a new view model from the three injected dependencies.
         */
        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: DateOfBirthTracker,
            configRepository: ConfigRepository
        ): AgeVerificationPopupDialogViewModel {
            return DefaultAgeVerificationPopupDialogViewModel(
                schedulerProvider,
                analyticsService,
                configRepository
            )
        }

        @Provides
        fun createFragment(viewModel: AgeVerificationPopupDialogViewModel): AgeVerificationPopupDialogFragment {
            val frag = AgeVerificationPopupDialogFragment()
            // Set as a property because the fragment is built with its no-argument constructor.
            frag.viewModel = viewModel
            return frag
        }
    }
}
