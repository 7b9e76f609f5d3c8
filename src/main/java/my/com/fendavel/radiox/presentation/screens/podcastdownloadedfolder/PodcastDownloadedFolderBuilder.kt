/*
 * Builds the folder screen for one named folder. build() creates a Dagger component from the app
 * component and a module that holds folderName, then returns the fragment the component exposes.
 * Dagger feeds the result of createViewModel into createFragment, which sets the fragment's
 * viewModel. The folder name cannot come from the graph, so the module instance carries it to the
 * view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastDownloadedFolderBuilder(private val folderName: String, presentationComponent: AppComponent) : PresentationHolder<PodcastDownloadedFolderFragment>(presentationComponent) {

    override fun build(): PodcastDownloadedFolderFragment {
        // A new module and component are made on each call, and the provides methods are unscoped,
        // so each build() gives a fresh fragment and view model.
        val moduleDelegate = PodcastDownloadedFolderModule(folderName)
        val fragmentComponentBuilder =
                DaggerPodcastDownloadedFolderComponent.builder()
                        .setAppComponent(presentationComponent)
                        .setModule(moduleDelegate)
                        .build()
        return fragmentComponentBuilder.fragment
    }

    @Component(modules = [PodcastDownloadedFolderModule::class], dependencies = [AppComponent::class])
    internal interface PodcastDownloadedFolderSubcomponent : PodcastDownloadedFolderFragmentFactory

    internal interface PodcastDownloadedFolderFragmentFactory {
        val fragment: PodcastDownloadedFolderFragment
    }

    @Module
    internal class PodcastDownloadedFolderModule(
        private val folderName: String
    ) {

        @Provides
        fun createFragment(viewModel: PodcastDownloadedFolderViewModel): PodcastDownloadedFolderFragment {
            return PodcastDownloadedFolderFragment().also { it.viewModel = viewModel }
        }

        /**
         * Dagger matches these parameters by type, so their order here is free. The constructor
         * call below is positional, so its argument order must match
         * DefaultPodcastDownloadedFolderViewModel.
         */
        @Provides
        fun createViewModel(
                podcastRepository: PodcastRepository,
                notificationRepository: NotificationRepository,
                schedulerProvider: SchedulerProvider,
                analyticsService: LibraryTracker,
                configRepository: ConfigRepository
        ): PodcastDownloadedFolderViewModel {
            return DefaultPodcastDownloadedFolderViewModel(
                    folderName,
                    podcastRepository,
                    notificationRepository,
                    schedulerProvider,
                    analyticsService,
                    configRepository
            )
        }
    }
}
