/*
 * Builds the folder-picker fragment through a Dagger component that depends on AppComponent and
 * adds a module holding the episode. The module makes the default view model from that episode,
 * the repository and the scheduler provider. It then places the view model on a new fragment, and
 * the component exposes that fragment. build delegates to createFragment, so each call makes a new
 * component, view model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastDownloadedAddFolderFactory(private val episode : AudioClipModel, presentationComponent: AppComponent) : PresentationHolder<PodcastDownloadedAddFolderDialogFragment>(presentationComponent){

    override fun build(): PodcastDownloadedAddFolderDialogFragment = createFragment()

    fun createFragment() : PodcastDownloadedAddFolderDialogFragment {
        // Bindings the module does not provide, SchedulerProvider and PodcastRepository among
        // them, have to come from the AppComponent dependency.
        return DaggerPodcastDownloadedAddFolderComponent.builder()
                .appComponent(presentationComponent)
                .componentModule(Module(episode))
                .build()
                .fragment
    }

    @dagger.Module
    class Module(private val episode: AudioClipModel) {

        /**
         * These methods have no scope annotation, so each request for the view model creates a new
         * one.
         */
        @Provides
        fun createViewModel(schedulerProvider: SchedulerProvider, podcastRepository: PodcastRepository): PodcastDownloadedAddFolderViewModel {
            return DefaultPodcastDownloadedAddFolderDialogViewModel(episode, podcastRepository, schedulerProvider)
        }

        @Provides
        fun newFragment(viewModel: PodcastDownloadedAddFolderViewModel) : PodcastDownloadedAddFolderDialogFragment {
            val screen = PodcastDownloadedAddFolderDialogFragment()
            // The fragment gets its view model by direct field assignment here, not by injection
            // into the fragment.
            screen.viewModel = viewModel
            return screen
        }
    }

    @dagger.Component(modules = [Module::class], dependencies = arrayOf(AppComponent::class))
    interface Component : FragmentProvider

    /**
     * The component's only provision is this fragment, and createFragment reads it.
     */
    interface FragmentProvider {
        val fragment: PodcastDownloadedAddFolderDialogFragment
    }

}
