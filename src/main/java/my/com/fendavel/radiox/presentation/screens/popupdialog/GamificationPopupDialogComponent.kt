/*
 * Builds the gamification popup dialog fragment from a Dagger component that depends on the app
 * component, which supplies the scheduler provider, home screen tracker and config repository.
 * build() hands the app component and a module holding the image URL and acceptance flag to the
 * generated builder, then reads the finished fragment off the Injector. Dagger resolves the
 * fragment by first creating the view model, then passing it into the fragment provider.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * The URL and flag reach the view model only through the module, and each build call
 * builds a new graph with a new fragment and view model.
 */
class GamificationPopupDialogComponent(
    presentationComponent: AppComponent,
    private val popupImageUrl: String,
    private val isAccepted: Boolean
) : PresentationHolder<GamificationPopupDialogFragment>(presentationComponent) {

    override fun build(): GamificationPopupDialogFragment {
        return DaggerGamificationPopupComponent.builder()
            .appComponent(presentationComponent)
            .module(GamificationPopupDialogModule(
                popupImageUrl,
                isAccepted
            ))
            .build()
            .fragment
    }

    /**
     * Exposes the fragment so build() can pull it from the generated component.
     */
    interface Injector {
        val fragment: GamificationPopupDialogFragment
    }

    @Component(dependencies = [AppComponent::class], modules = [GamificationPopupDialogModule::class])
    interface GamificationPopupDialogSubcomponent : Injector

    @Module
    class GamificationPopupDialogModule(
        private val popupImageUrl: String,
        private val isAccepted: Boolean
    ) {
        /**
         * Assigns the view model after construction, so the fragment holds no view model until
         * this provider runs.
         */
        @Provides
        fun createFragmentWith(viewModel: GamificationPopupDialogViewModel) = GamificationPopupDialogFragment().apply {
            this.viewModel = viewModel
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: HomeScreenTracker,
            configRepository: ConfigRepository
        ): GamificationPopupDialogViewModel =
            DefaultGamificationPopupDialogViewModel(
                schedulerProvider,
                analyticsService,
                popupImageUrl,
                isAccepted,
                configRepository
            )
    }
}
