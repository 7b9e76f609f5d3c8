/*
 * Builds the playlist dialog and its view model through a dagger component that depends on
 * AppComponent. build() feeds the app component and ProviderFactory into the generated builder and
 * returns the fragment. The app component supplies the scheduler, config, logger and analytics
 * dependencies that the view model needs.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import app.logging.LoggerService
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastPlaylistDialogModule(presentationComponent: AppComponent) : PresentationHolder<PodcastPlaylistDialogFragment>(presentationComponent) {

    override fun build(): PodcastPlaylistDialogFragment =
            PodcastPlaylistComponentImpl.builder()
                    .setComponent(presentationComponent)
                    .setFragmentModule(ProviderFactory())
                    .build()
                    .fragment

    /**
     * Must list ProviderFactory so dagger can supply the fragment that FragmentProvider exposes.
     */
    @dagger.Component(dependencies = [AppComponent::class], modules = [PodcastPlaylistDialogModule.ProviderFactory::class])
    interface Component : FragmentProvider

    interface FragmentProvider {
        val fragment: PodcastPlaylistDialogFragment
    }

    @Module
    class ProviderFactory {

        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                configRepository: ConfigRepository,
                loggerService: LoggerService,
                analyticsService: AnalyticsTracker
        ): PodcastPlaylistViewModel =
                DefaultPodcastPlaylistViewModel(
                        schedulerProvider,
                        configRepository,
                        loggerService,
                        analyticsService)

        /**
         * Sets the view model before the fragment is returned, so a fragment built here starts
         * with a non-null viewModel.
         */
        @Provides
        fun createFragment(viewModel: PodcastPlaylistViewModel): PodcastPlaylistDialogFragment =
                PodcastPlaylistDialogFragment()
                        .apply { this.viewModel = viewModel }
    }
}
