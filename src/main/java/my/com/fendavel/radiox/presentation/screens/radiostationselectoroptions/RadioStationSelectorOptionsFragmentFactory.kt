/*
 * Builds the options fragment through a Dagger component that depends on AppComponent and on a
 * module holding the selected sort option and languages. build() gives the component builder the
 * app component and a fresh module, then reads fragment from the result. The module makes the view
 * model from those values plus a scheduler provider and config repository. It then creates the
 * fragment and assigns that view model to it.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class RadioStationSelectorOptionsFragmentFactory constructor(
    private val selectedSortOption: String,
    private val selectedLanguages: List<LanguageModel>,
    presentationComponent: AppComponent
) : PresentationHolder<RadioStationSelectorOptionsFragment>(presentationComponent = presentationComponent) {
    /**
     * Each call builds a new component, so every fragment gets its own view model.
     */
    override fun build(): RadioStationSelectorOptionsFragment {
        return RadioStationSelectorOptionsComponentImpl.builder()
            .setComponent(presentationComponent)
            .setRadioStationSelectorOptionsModule(RadioStationSelectorOptionsModule(selectedSortOption, selectedLanguages))
            .build()
            .fragment
    }

    @Module
    class RadioStationSelectorOptionsModule constructor(
        private val selectedSortOption: String,
        private val selectedLanguages: List<LanguageModel>
    ) {
        @Provides
        fun createFragment(
            radioStationSelectorOptionsViewModel: RadioStationSelectorOptionsViewModel
        ): RadioStationSelectorOptionsFragment {
            val _this = RadioStationSelectorOptionsFragment()
            // The view model is assigned before the fragment is returned, so the fragment's
            // viewModel checks find it set.
            _this.viewModel = radioStationSelectorOptionsViewModel
            return _this
        }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository
        ): RadioStationSelectorOptionsViewModel {
            return DefaultRadioStationSelectorOptionsViewModel(selectedSortOption, selectedLanguages, schedulerProvider, configRepository)
        }
    }

    /**
     * SchedulerProvider and ConfigRepository are not provided by this module, so AppComponent must
     * expose them.
     */
    @Component(
        modules = [RadioStationSelectorOptionsModule::class],
        dependencies = [AppComponent::class]
    )
    interface RadioStationSelectorOptionsComponent : FragmentProvider

    /**
     * The component inherits this accessor, which build() uses to obtain the fragment.
     */
    interface FragmentProvider {
        val fragment: RadioStationSelectorOptionsFragment
    }
}
