package my.com.fendavel.radiox.presentation.screens.podcastcomments

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di2.AppComponent
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PodcastCommentsScreen(
    presentationComponent: AppComponent,
    private val playableMedia: PlayableMedia
): PresentationHolder<PodcastCommentsDialogFragment>(presentationComponent) {

    /**
     * Each call builds a fresh component, so every fragment gets its own view model tied to this
     * screen's playableMedia.
     */
    override fun createFragment(): PodcastCommentsDialogFragment {
        val component = DaggerPodcastCommentsScreen_PodcastCommentsScreenComponent.builder()
            .appComponent(presentationComponent)
            .podcastCommentsModule(PodcastCommentsModule(playableMedia))
            .build()

        return component.fragment
    }

    @Component(
        modules = [PodcastCommentsModule::class],
        dependencies = [AppComponent::class]
    )
    interface PodcastCommentsScreenComponent : PodcastCommentsFragmentProvider

    interface PodcastCommentsFragmentProvider {
        val fragment: PodcastCommentsDialogFragment
    }

    @Module
    class PodcastCommentsModule(private val playableMedia: PlayableMedia) {

        /**
         * Unscoped, so each request builds a new view model; within one component only the
         * fragment asks for one.
         */
        @Provides
        fun provideViewModel(
            schedulerProvider: SchedulerProvider,
            podcastRepository: PodcastRepository,
            authRepository: UlmAuthRepository,
        ): PodcastCommentsViewModel = DefaultPodcastCommentsDialogViewModel(schedulerProvider, podcastRepository, authRepository, playableMedia)

        @Provides
        fun newFragment(viewModel: PodcastCommentsViewModel): PodcastCommentsDialogFragment {
            // The view model is attached at creation, before the fragment is shown.
            return PodcastCommentsDialogFragment().apply {
                this.attachViewModel(viewModel)
            }
        }
    }
}
