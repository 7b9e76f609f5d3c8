/*
 * Builds the downloaded-podcast create screen. build() makes a fresh Dagger component from the app
 * component and a new module, then reads the fragment that the component exposes. The module's
 * createFragment needs a view model, which Dagger gets from createViewModel. The repositories,
 * tracker and scheduler provider for createViewModel come from what AppComponent exposes, so the
 * fragment leaves build() with its viewModel already set.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate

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

class PodcastDownloadedCreateBuilder(presentationComponent: AppComponent) : PresentationHolder<PodcastDownloadedCreateFragment>(presentationComponent) {

    override fun build(): PodcastDownloadedCreateFragment {
        val moduleDelegate = PodcastDownloadedCreateModule()
        // A new component is made on each call, and the provides methods carry no scope, so each
        // build() yields a new fragment and a new view model.
        val fragmentComponentBuilder =
                DaggerPodcastDownloadedCreateComponent.builder()
                        .appComponent(presentationComponent)
                        .componentModule(moduleDelegate)
                        .build()
        return fragmentComponentBuilder.fragment
    }

    @Component(modules = [PodcastDownloadedCreateModule::class], dependencies = [AppComponent::class])
    internal interface PodcastDownloadedCreateSubcomponent : PodcastDownloadedCreateFragmentFactory

    internal interface PodcastDownloadedCreateFragmentFactory {
        val fragment: PodcastDownloadedCreateFragment
    }

    @Module
    internal class PodcastDownloadedCreateModule {

        @Provides
        fun createFragment(viewModel: PodcastDownloadedCreateViewModel): PodcastDownloadedCreateFragment {
            // The view model is assigned after construction, so a fragment created outside this
            // module has no view model.
            return PodcastDownloadedCreateFragment().also { it.viewModel = viewModel }
        }

        @Provides
        fun createViewModel(
                schedulerProvider: SchedulerProvider,
                podcastRepository: PodcastRepository,
                notificationRepository: NotificationRepository,
                analyticsService: LibraryTracker,
                configRepository: ConfigRepository
        ): PodcastDownloadedCreateViewModel {
            return DefaultPodcastDownloadedCreateViewModel(
                    schedulerProvider,
                    podcastRepository,
                    notificationRepository,
                    analyticsService,
                    configRepository
            )
        }
    }
}
