/*
 * Builds VoteWebViewFragment through Dagger. The component depends on AppComponent and on a module
 * that carries the VotingData given to the holder. The module first builds the view model from the
 * SchedulerProvider and that data. It then creates the fragment with the view model already
 * assigned.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class VoteWebViewFragmentComponent(
    presentationComponent: AppComponent,
    private val data: VotingData
) : PresentationHolder<VoteWebViewFragment>(presentationComponent) {

    override fun build(): VoteWebViewFragment {
        return VoteWebViewComponentImpl.builder()
            .setDependencies(presentationComponent)
            .setModule(VoteWebViewFragmentModule(data))
            .build()
            .create()
    }

    @Component(dependencies = [AppComponent::class], modules = [VoteWebViewFragmentModule::class])
    interface VoteWebViewFragmentSubcomponent : VoteWebViewFragmentProvider

    @Module
    class VoteWebViewFragmentModule(private val data: VotingData) {

        @Provides
        fun createFragment(viewModel: VoteWebViewViewModel): VoteWebViewFragment {
            // The view model is set on the new fragment before it is returned, so it is already
            // present when the fragment's setup callbacks read it.
            val fragment = VoteWebViewFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): VoteWebViewViewModel {
            // The VotingData passed to the holder's constructor reaches the view model only
            // through this module.
            return DefaultVoteWebViewViewModel(schedulerProvider, data)
        }
    }

    interface VoteWebViewFragmentProvider {
        fun create(): VoteWebViewFragment
    }
}
