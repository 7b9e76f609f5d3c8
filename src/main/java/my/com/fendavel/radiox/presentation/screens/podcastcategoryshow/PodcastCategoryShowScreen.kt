/*
 * Builds the podcast category show fragment through a per-screen Dagger component. The app
 * component supplies the scheduler, repositories and tracker, and a module holding the chosen
 * category builds the view model and sets it on a new fragment. build delegates to createFragment,
 * which assembles a new component on every call, so each call yields a fragment with its own view
 * model bound to the category given to the constructor.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastCategoryShowScreen(
    presentationComponent: AppComponent,
    private val podcastCategory: PodcastCategoryModel
) : PresentationHolder<PodcastCategoryShowFragment>(presentationComponent) {

    override fun build(): PodcastCategoryShowFragment = createFragment()

    fun createFragment(): PodcastCategoryShowFragment {
        // DaggerPodcastCategoryShowComponent is generated by Dagger from the nested Component
        // interface. The module instance must be passed in by hand because its constructor takes
        // the category, and Dagger cannot create such a module itself.
        val component = DaggerPodcastCategoryShowComponent.builder()
            .appComponent(presentationComponent)
            .module(Module(podcastCategory))
            .build()
        return component.createFragment()
    }

    /**
     * Listing AppComponent as a dependency exposes only what it provides, so every parameter of
     * createViewModel must come from AppComponent or the generated component will not compile.
     */
    @dagger.Component(dependencies = [AppComponent::class], modules = [Module::class])
    interface Component : FragmentProvider

    @dagger.Module
    class Module(private val podcastCategory: PodcastCategoryModel) {

        @Provides
        fun newFragment(viewModel: PodcastCategoryShowViewModel): PodcastCategoryShowFragment =
            PodcastCategoryShowFragment().apply {
                this.viewModel = viewModel
            }

        @Provides
        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            configRepository: ConfigRepository,
            podcastRepository: PodcastRepository,
            notificationRepository: NotificationRepository,
            analyticsService: LibraryTracker
        ): PodcastCategoryShowViewModel {
            return DefaultPodcastCategoryShowViewModel(
                schedulerProvider, configRepository, podcastCategory, podcastRepository, notificationRepository, analyticsService
            )
        }
    }

    interface FragmentProvider {
        fun createFragment(): PodcastCategoryShowFragment
    }
}
