/*
 * Builds the search container screen through a Dagger component. build creates the component from
 * the app-wide AppComponent and a module holding this presenter's deeplink, then asks the
 * component for the fragment. The module constructs DefaultSearchContainerViewModel from the
 * injected scheduler, repositories and analytics tracker plus that deeplink. Dagger passes the
 * view model into the fragment factory, which attaches it with setViewModel before returning.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class SearchContainerPresenter(
    presentationComponent: AppComponent,
    private val deeplinkModel: DeeplinkModel
) : PresentationHolder<SearchContainerFragment>(presentationComponent) {

    /**
     * Set only inside build, so reading it earlier throws UninitializedPropertyAccessException.
     * Each build call replaces it with a new component.
     */
    private lateinit var component: SearchContainerComponent

    override fun build(): SearchContainerFragment {
        // The AppComponent given here must expose the scheduler, repositories and tracker that the
        // module's provider methods ask for.
        component = DaggerSearchContainerComponent.builder()
            .setDependencies(presentationComponent)
            .setComponentModule(SearchContainerModule(deeplinkModel))
            .build()
        return component.provideFragment()
    }

    @Module
    class SearchContainerModule(
        private val deeplinkModel: DeeplinkModel
    ) {
        @Provides
        fun buildFragment( viewModel: SearchContainerViewModel): SearchContainerFragment {
            val fragment = SearchContainerFragment()
            fragment.setViewModel(viewModel)
            return fragment
        }

        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            analyticsService: AnalyticsTracker,
            searchRepository: SearchRepository,
            radioRepository: RadioRepository
        ): SearchContainerViewModel {
            // The deeplink comes from the module's constructor rather than the dependency graph,
            // so each presenter's deeplink reaches only its own view model.
            return DefaultSearchContainerViewModel(
                scheduler = schedulerProvider,
                configRepository = configRepository,
                deeplinkModel = deeplinkModel,
                analyticsService = analyticsService,
                searchRepository = searchRepository,
                radioRepository = radioRepository
            )
        }

    }

    @Component(
        dependencies = [AppComponent::class],
        modules = [SearchContainerModule::class]
    )
    /**
     * Exposes only provideFragment, which it inherits from SearchContainerFragmentProvider.
     */
    interface SearchContainerComponent: SearchContainerFragmentProvider

    interface SearchContainerFragmentProvider {
        fun provideFragment(): SearchContainerFragment
    }
}
