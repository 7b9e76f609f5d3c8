/*
 * Creates the event details fragment. build hands presentationComponent and a ProviderFactory to
 * the generated component, and getFragment returns the fragment. ProviderFactory creates the
 * default view model from a scheduler provider and a config repository, then puts it into a new
 * fragment. Each call to build creates a new component.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

/**
 * Module responsible for feeding fragment
 */
class LuckyDrawEventDetailsModule(presentationComponent: AppComponent) :
    PresentationHolder<LuckyDrawEventDetailsFragment>(presentationComponent) {

    /**
     * Adds nothing to FragmentProvider, so getFragment is the component's only entry point shown.
     */
    interface ComponentHolder : FragmentProvider

    /**
     * Holds view component that can provide a fragment
     */
    interface FragmentProvider {
        fun getFragment(): LuckyDrawEventDetailsFragment
    }

    /**
     * Passed to the component through setModule.
     */
    class ProviderFactory {

        /**
         * Feed view with ViewModel
         */
        fun createFragment(viewModel: LuckyDrawEventDetailsViewModel): LuckyDrawEventDetailsFragment {
            val fragment = LuckyDrawEventDetailsFragment()
            // The view model is set before the fragment is returned, because bindViewData and
            // onStartSetup read it.
            fragment.viewModel = viewModel
            return fragment
        }

        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository
        ): LuckyDrawEventDetailsViewModel {
            return DefaultLuckyDrawEventDetailsViewModel(schedulerProvider, configRepository)
        }
    }

    /**
     * Each call builds a separate component and returns its fragment.
     */
    override fun build(): LuckyDrawEventDetailsFragment {
        return LuckyDrawEventDetailsComponent.builder()
            .setComponent(presentationComponent)
            .setModule(ProviderFactory())
            .build()
            .getFragment()

    }

}
