/*
 * Builds the options dialog fragment through a per-call Dagger component that depends on the app
 * component and carries the two selected options in its module. The module first creates the view
 * model from those options and a scheduler provider. It then creates the fragment and assigns that
 * view model to it. The component exposes the result through FragmentProvider.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastDetailsOptionsFragmentFactory(
    private val selectedSortOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections,
    private val selectedFilterOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections,
    presentationComponent: AppComponent
): PresentationHolder<PodcastDetailsOptionsDialogFragment>(presentationComponent) {

    override fun build(): PodcastDetailsOptionsDialogFragment = createFragment()

    fun createFragment(): PodcastDetailsOptionsDialogFragment {
        // Each call builds a new component, and the module's providers are unscoped. So each call
        // returns a new fragment with its own view model.
        return DaggerPodcastDetailsOptionsComponent.builder()
            .appComponent(presentationComponent)
            .componentModule(PodcastDetailsOptionsModule(selectedSortOption, selectedFilterOption))
            .build().fragment
    }

    /**
     * Only bindings that the app component exposes, such as SchedulerProvider here, are visible to
     * this component.
     */
    @Component(
        dependencies = [AppComponent::class],
        modules = [PodcastDetailsOptionsModule::class])
    interface PodcastDetailsOptionsComponent: FragmentProvider {
    }

    @Module
    class PodcastDetailsOptionsModule(private val selectedSortOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections, private val selectedFilterOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections) {
        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider): PodcastDetailsOptionsViewModel {
            return DefaultPodcastDetailsOptionsDialogViewModel(selectedSortOption, selectedFilterOption, schedulerProvider)
        }

        @Provides
        fun createFragment(podcastDetailsOptionsDialogViewModel: PodcastDetailsOptionsViewModel): PodcastDetailsOptionsDialogFragment {
            val fragment = PodcastDetailsOptionsDialogFragment()
            // Without this, the fragment's bindViewData returns early and no view events are
            // subscribed.
            fragment.viewModel = podcastDetailsOptionsDialogViewModel
            return fragment
        }
    }

    interface FragmentProvider {
        val fragment: PodcastDetailsOptionsDialogFragment
    }
}
