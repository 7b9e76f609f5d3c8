/*
 * Builds the comments dialog through a Dagger component for this screen that depends on
 * AppComponent. Module holds the PlayableMedia and provides the view model, and the fragment it
 * provides gets that view model assigned. build just calls createFragment, so each call makes a
 * new component, view model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments

import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastCommentsScreen(
    presentationComponent: AppComponent,
    private val playableMedia: PlayableMedia
): PresentationHolder<PodcastCommentsDialogFragment>(presentationComponent) {

    override fun build(): PodcastCommentsDialogFragment = createFragment()

    fun createFragment(): PodcastCommentsDialogFragment {
        // The AppComponent dependency supplies the scheduler provider and repositories that
        // Module's view model provider needs.
        val component = DaggerPodcastCommentsComponent.builder()
            .appComponent(presentationComponent)
            .module(Module(playableMedia))
            .build()

        return component.fragment
    }

    @dagger.Component(
        modules = [Module::class],
        dependencies = [AppComponent::class]
    )
    interface Component : PodcastCommentsFragmentProvider

    /**
     * Dagger implements this getter on Component, and requesting it runs newFragment.
     */
    interface PodcastCommentsFragmentProvider {
        val fragment: PodcastCommentsDialogFragment
    }

    @dagger.Module
    class Module(private val playableMedia: PlayableMedia) {

        /**
         * The provider has no scope annotation, so a new view model is made for each request, here
         * once per fragment.
         */
        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            podcastRepository: PodcastRepository,
            authRepository: UlmAuthRepository,
        ): PodcastCommentsViewModel = DefaultPodcastCommentsDialogViewModel(schedulerProvider, podcastRepository, authRepository, playableMedia)

        @Provides
        fun newFragment(viewModel: PodcastCommentsViewModel): PodcastCommentsDialogFragment {
            // The view model is set as a property after the fragment is constructed, not passed to
            // its constructor.
            return PodcastCommentsDialogFragment().apply {
                this.viewModel = viewModel
            }
        }
    }
}
