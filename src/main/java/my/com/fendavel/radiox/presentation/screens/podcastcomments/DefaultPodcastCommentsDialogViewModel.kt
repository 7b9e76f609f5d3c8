/*
 * Drives the episode comments dialog. When the view reports that it has started, the view model
 * pushes the episode to the view and loads its comments, the comment blacklist flag and the Ulm
 * profile into subjects that getViewState exposes. Replies and confirmed deletions go straight to
 * the repository under the episode key. Close and profile clicks become outputs on a subject that
 * replays its latest value. bindViewEvents must run before the start event, because it creates the
 * disposable set that loading adds to.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

/**
 * The ViewModel behind the podcast episode comments dialog.
 */
class DefaultPodcastCommentsDialogViewModel(schedulerProvider: SchedulerProvider,
                                            val podcastRepository: PodcastRepository,
                                            private val authRepository: UlmAuthRepository,
                                            val playableMedia: PlayableMedia) : BaseViewModel(schedulerProvider), PodcastCommentsViewModel {


    /**
     * Remembers the comment chosen for deletion until the confirmation dialog is dismissed.
     */
    private var selectedComment: PodcastComment? = null
    /**
     * Replays only the latest output to new subscribers, so a subscriber that arrives after a
     * click still receives it.
     */
    private val output = ReplaySubject.create<PodcastCommentsViewModel.PodcastCommentsOutput>(1)
    /**
     * Starts at false so that subscribers to isLoading receive a value immediately.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * These are PublishSubjects, so a view that subscribes to getViewState after loadComments has
     * emitted misses those values. The view must subscribe before it sends the start event.
     */
    private val mediaSubject = PublishSubject.create<PlayableMedia>()
    private val ulmProfileSubject = PublishSubject.create<UlmProfileModel>()
    private val commentsSubject = PublishSubject.create<List<PodcastComment>>()
    private val commentBlacklistedSubject = PublishSubject.create<Boolean>()
    private val dialogSubject = PublishSubject.create<AlertDialogModel>()
    private val commentSubmitSubject = PublishSubject.create<String>()

    private fun loadComments() {
        mediaSubject.onNext(playableMedia)
        // The comment key is the media id prefixed with EPISODE, so media id 42 gives EPISODE42.
        // The same key is built again for posting and deleting.
        val podcastId = "EPISODE" + playableMedia.mediaId
        // The three loads run independently and go into the set created by bindViewEvents, so
        // disposing that set also disposes any load still running.
        compositeDisposable.addAll(
                podcastRepository.getEpisodeComments(podcastId)
                        .bind(commentsSubject),
               podcastRepository.isCommentBlacklisted()
                        .bind(commentBlacklistedSubject),
                authRepository.getUlmProfile()
                        .bind(ulmProfileSubject)
        )
    }


    override fun bindViewEvents(viewEvent: PodcastCommentsViewModel.PodcastCommentsEvents): Disposable {
        // Each bind replaces the set with a new CompositeDisposable, so binding again after
        // disposal starts from a live set. The returned set covers both the view subscriptions and
        // the loads started by loadComments.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.onStarted()
                .subscribe {
                    // Every start event reloads all three sources.
                    loadComments()
                })
        compositeDisposable.add(viewEvent.onCloseClicked()
                .map<PodcastCommentsViewModel.PodcastCommentsOutput> { PodcastCommentsViewModel.PodcastCommentsOutput.NavigateBackOutput }
                .bind(output))

        compositeDisposable.add(viewEvent.getReplyText()
                .subscribe {
                    val id = "EPISODE" + playableMedia.mediaId
                    podcastRepository.postEpisodeMessage(id, it)
                })
        compositeDisposable.add(viewEvent.getSelectedComment()
                .subscribe {
                    selectedComment = it
                    // Picking a comment does not delete it. It only asks the view to show the
                    // delete confirmation dialog.
                    dialogSubject.onNext(AlertDialogModel.DELETE_CONFIRMATION_DIALOG)
                })
        compositeDisposable.add(viewEvent.onAlertDismissed()
                .subscribe {
                    // Only the dismissal of the delete confirmation dialog acts here, and other
                    // dialog models are ignored. The remembered comment goes to
                    // updateEpisodeComment, and nothing happens if no comment was picked.
                    if (it == AlertDialogModel.DELETE_CONFIRMATION_DIALOG) {
                        selectedComment?.let { comment ->
                            val id = "EPISODE" + playableMedia.mediaId
                            podcastRepository.updateEpisodeComment(id, comment)
                        }
                    }
                })
        compositeDisposable.add(viewEvent.onProfileClicked()
                .map<PodcastCommentsViewModel.PodcastCommentsOutput> { PodcastCommentsViewModel.PodcastCommentsOutput.ShowUserProfileOutput }
                .bind(output))
        return compositeDisposable
    }

    override fun getOutput(): ReplaySubject<PodcastCommentsViewModel.PodcastCommentsOutput> {
        return output
    }

    /**
     * Each call builds a new state object, but its streams are the same shared subjects, so every
     * view that subscribes sees the same emissions.
     */
    override fun getViewState(): PodcastCommentsViewModel.PodcastCommentsState {
        return object : PodcastCommentsViewModel.PodcastCommentsState {
            override fun getAlertDialog(): Observable<AlertDialogModel> = dialogSubject

            override fun getPlayableMedia(): Observable<PlayableMedia> = mediaSubject

            override fun getComments(): Observable<List<PodcastComment>> = commentsSubject

            override fun getUlmProfile(): Observable<UlmProfileModel> = ulmProfileSubject

            override fun isCommentBlacklisted(): Observable<Boolean> = commentBlacklistedSubject

            override val isLoading: Observable<Boolean> = isLoadingSubject
        }
    }
}
