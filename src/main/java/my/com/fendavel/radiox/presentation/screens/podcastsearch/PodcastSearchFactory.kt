/*
 * Wires the podcast search screen together with Dagger. build creates a component that takes its
 * bindings from the given AppComponent plus PodcastSearchModule, and returns the fragment that
 * component provides. The module turns the scheduler, search, config and tracker dependencies into
 * a DefaultPodcastSearchViewModel, then hands that view model to a new PodcastSearchFragment
 * before returning it.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch

import app.di.AppComponent
import dagger.Provides
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastSearchInjection(presentationComponent: AppComponent) : PresentationHolder<PodcastSearchFragment>(presentationComponent) {

    /**
     * A fresh component is created on each call, so every build yields a new fragment with its own
     * view model.
     */
    override fun build(): PodcastSearchFragment {

        return DaggerPodcastSearchComponent.builder()
                .appComponent(presentationComponent)
                .module(PodcastSearchModule)
                .build()
                .getFragment()
    }

    @dagger.Component(modules = [PodcastSearchInjection.PodcastSearchModule::class], dependencies = [AppComponent::class])
    interface PodcastSearchComponent : FragmentProvider

    @dagger.Module
    object PodcastSearchModule {

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            searchRepository: SearchRepository,
            configRepository: ConfigRepository,
            analyticsService: FeedTracker
        ): PodcastSearchViewModel =
            DefaultPodcastSearchViewModel(schedulerProvider, searchRepository, configRepository, analyticsService)

        @Provides
        fun createFragment(viewModel: PodcastSearchViewModel): PodcastSearchFragment {
            return PodcastSearchFragment().apply {
                setViewModel(viewModel)
            }
        }
    }

    /**
     * Dagger implements this provision method on the component. getFragment runs createFragment,
     * which in turn requests createViewModel.
     */
    interface FragmentProvider {
        fun getFragment(): PodcastSearchFragment
    }

}
