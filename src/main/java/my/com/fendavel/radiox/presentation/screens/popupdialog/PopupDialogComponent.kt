/*
 * Builds the voting popup dialog fragment from a Dagger component layered on the app component,
 * which supplies the scheduler provider and home screen tracker. The module carries the
 * VotingData, which reaches the view model only through it, and each build call makes a new graph,
 * fragment and view model.
 */
package my.com.fendavel.radiox.presentation.screens.popupdialog

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PopupDialogComponent(
    presentationComponent: AppComponent,
    private val data: VotingData
) : PresentationHolder<PopupDialogFragment>(presentationComponent) {

    override fun build(): PopupDialogFragment {
        return DaggerPopupDialogComponent.builder()
            .appComponent(presentationComponent)
            .module(PopupDialogModule(data))
            .build()
            .fragment
    }

    interface Injector {
        val fragment: PopupDialogFragment
    }

    @Component(dependencies = [AppComponent::class], modules = [PopupDialogModule::class])
    interface PopupDialogSubcomponent : Injector

    @Module
    class PopupDialogModule(private val data:VotingData) {

        /**
         * Assigns the view model after construction, so the fragment sees it only once this
         * provider has run.
         */
        @Provides
        fun createFragmentWith(viewModel: PopupDialogViewModel) = PopupDialogFragment().apply {
            this.viewModel = viewModel
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            analyticsService: HomeScreenTracker
        ): PopupDialogViewModel = DefaultPopupDialogViewModel(
            schedulerProvider, analyticsService, data)
    }
}
