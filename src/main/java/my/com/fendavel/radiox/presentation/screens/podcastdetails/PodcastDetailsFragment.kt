package my.com.fendavel.radiox.presentation.screens.podcastdetails

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailFragmentBinding
import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastEpisodeDetailedAdapter
import my.com.fendavel.radiox.presentation.commons.view.LinearLayoutManagerWrapper
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import scroll.EndlessScrollListener

/**
 * One podcast show: its header (title, cover, description, follow, share, sort and filter) and
 * its episodes, paged as the list scrolls. The view model loads the pages on start and answers
 * the presses through its output, which the details coordinator and the podcast container follow.
 */
class PodcastDetailsFragment : BaseFragment<PodcastDetailsView, DetailFragmentBinding>() {

    private val startSubject = PublishSubject.create<Unit>()
    private val loadMoreSubject = PublishSubject.create<Unit>()

    /**
     * Set in onViewInit, before onStartSetup subscribes anything that reads them.
     */
    private lateinit var adapter: PodcastEpisodeDetailedAdapter
    private lateinit var endlessScrollListener: EndlessScrollListener

    override fun createBinding(inflater: LayoutInflater): DetailFragmentBinding =
        DetailFragmentBinding.inflate(inflater, null, false)

    override fun onViewInit() {
        super.onViewInit()
        val manager = LinearLayoutManagerWrapper(context)
        requireBinding().rvPodcastDetailsEpisodes.layoutManager = manager
        adapter = PodcastEpisodeDetailedAdapter(emptyList(), requireContext())
        requireBinding().rvPodcastDetailsEpisodes.adapter = adapter
        endlessScrollListener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadMoreSubject.onNext(Unit)
            }
        }
        requireBinding().rvPodcastDetailsEpisodes.addOnScrollListener(endlessScrollListener)
    }

    /**
     * Runs on every start with a fresh dispose bag: the state is drawn again, the view events are
     * bound again and the view model is told that the screen started.
     */
    override fun onStartSetup() {
        super.onStartSetup()
        val viewModel = viewModel ?: return
        bindState(viewModel.state)
        viewModel.bind(viewEvents()).addTo(disposeBag)
        startSubject.onNext(Unit)
    }

    private fun bindState(state: PodcastDetailsView.PodcastDetailsState) {
        state.loading.subscribe { loading ->
            requireBinding().pbPodcastDetailsLoading.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) {
                requireBinding().tvPodcastDetailsMessage.visibility = View.GONE
            }
        }.addTo(disposeBag)

        state.loadingMore.subscribe { adapter.setLoading(it) }.addTo(disposeBag)

        state.podcast.subscribe { podcast ->
            requireBinding().podcast = podcast
            requireBinding().executePendingBindings()
            if (podcast.coverImageUrl.isNotEmpty()) {
                Picasso.get().load(podcast.coverImageUrl).into(requireBinding().ivPodcastDetailsCover)
            }
        }.addTo(disposeBag)

        state.episodes.subscribe { episodes ->
            requireBinding().tvPodcastDetailsMessage.visibility = View.GONE
            adapter.updateItems(episodes)
            endlessScrollListener.resetState()
        }.addTo(disposeBag)

        // A page that could not be loaded, or a show without episodes: the message row offers a
        // retry (a tap on it refreshes).
        state.messages.subscribe { message ->
            if (adapter.itemCount == 0) {
                requireBinding().tvPodcastDetailsMessage.text =
                    message.ifEmpty { getString(my.com.fendavel.radiox.R.string.alert_dialog_btn_title_connection_error) }
                requireBinding().tvPodcastDetailsMessage.visibility = View.VISIBLE
            }
        }.addTo(disposeBag)

        state.isDownloadable.subscribe { adapter.setDownloadable(it) }.addTo(disposeBag)

        state.downloads.subscribe { adapter.setDownloadingItems(it.toMutableList()) }.addTo(disposeBag)

        // The view model marks the playing clip on the episodes themselves; the rows are redrawn.
        state.playback.subscribe { adapter.notifyDataSetChanged() }.addTo(disposeBag)
    }

    private fun episodeEvents(name: String): Observable<AudioClipModel> =
        adapter.getViewEvents().filter { it.event == name }.map { it.data }

    private fun viewEvents() = object : PodcastDetailsView.PodcastDetailsViewEvents {
        override fun onStart(): Observable<Unit> = startSubject

        override fun pressRetryMessage(): Observable<Unit> = requireBinding().tvPodcastDetailsMessage.clicks()

        override fun onLoadMore(): Observable<Unit> = loadMoreSubject

        override fun pressNavbarBack(): Observable<Unit> = requireBinding().ivPodcastDetailsBack.clicks()

        override fun pressFollow(): Observable<PodcastModel> = requireBinding().btnPodcastDetailsFollow.clicks()
            .filter { requireBinding().podcast != null }
            .map { requireBinding().podcast!! }

        override fun pressEpisode(): Observable<Pair<List<AudioClipModel>, Int>> =
            Observable.merge(episodeEvents("LIST_ITEM_CLICK"), episodeEvents("LIST_ITEM_PLAY_BUTTON_CLICK"))
                .map { clip -> Pair(adapter.getItems(), adapter.getItems().indexOf(clip)) }
                .filter { it.second >= 0 }

        override fun playbackChanged(): Observable<Pair<PlayableMedia, String>> = observeMediaWithState()

        override fun playbackDurationChanged(): Observable<Long> = observeProgressPair().map { it.first }

        override fun pressShare(): Observable<PodcastModel> = requireBinding().ivPodcastDetailsShare.clicks()
            .filter { requireBinding().podcast != null }
            .map { requireBinding().podcast!! }

        override fun pressEpisodeShare(): Observable<AudioClipModel> = episodeEvents("LIST_ITEM_SHARE_BUTTON_CLICK")

        // The row's download button enqueues the episode's download.
        override fun pressEpisodeOptions(): Observable<AudioClipModel> = episodeEvents("CLICK_LIST_ITEM_DOWNLOAD_BUTTON")

        // The row's stop button stops the running download (the repository's downloadEpisode).
        override fun pressDownload(): Observable<AudioClipModel> = episodeEvents("CLICK_LIST_ITEM_STOP_DOWNLOAD_BUTTON")

        override fun pressSortFilter(): Observable<Unit> = requireBinding().ivPodcastDetailsSortFilter.clicks()

        override fun pressPodcastItem(): Observable<PodcastCategoryShow> = Observable.never()

        override fun pressOptionsDialogConfirm(): Observable<PodcastDetailsView.DialogResult> = Observable.never()

        override fun pressNotifications(): Observable<Unit> = Observable.never()

        override fun pressSearch(): Observable<Unit> = Observable.never()

        override fun pressInfoIcon(): Observable<Unit> = Observable.never()
    }
}
