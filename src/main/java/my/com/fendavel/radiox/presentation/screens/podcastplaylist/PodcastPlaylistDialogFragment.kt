/*
 * Shows a podcast's episodes in a full-height bottom sheet and connects the list to the view
 * model. The adapter is created empty in setupRecyclerView, then filled by the view model's
 * audioClips stream in bindViewData. Item taps, close clicks, back presses and the host activity's
 * media and playlist subjects are wrapped into one ViewEvent and passed to the view model. Each
 * subscription goes into disposeBag, which they share for cleanup.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.RecyclerListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastEpisodeAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment

class PodcastPlaylistDialogFragment : BaseBottomSheetDialogFragment<PodcastPlaylistViewModel, RecyclerListBinding>() {

    private lateinit var adapter: PodcastEpisodeAdapter
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater): RecyclerListBinding =
            RecyclerListBinding.inflate(inflater)

    override fun setupRecyclerView() {
        super.setupRecyclerView()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The list starts empty and is filled only when audioClips emits.
        adapter = PodcastEpisodeAdapter(emptyList(), context)
        adapter.setHasStableIds(true)
        binding.recyclerView.adapter = adapter
    }

    override fun bindViewData() {
        super.bindViewData()
        // Without a view model nothing is bound, and the list stays empty.
        val viewModel = this.viewModel ?: return
        viewModel.viewState.apply {
            audioClips.subscribe {
                adapter.updateItems(it)
            }.addTo(disposeBag)

            // Every row is redrawn on each current-media change, though the emitted value is not
            // passed to the adapter.
            currentMedia.subscribe {
                adapter.notifyDataSetChanged()
            }.addTo(disposeBag)
        }
    }

    /**
     * Until the sheet is laid out, the view height is 0.
     */
    override fun getPeekHeight(): Int = binding.contentLayout.height

    override fun isFullHeight(): Boolean = true

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        val viewEvent = object : PodcastPlaylistViewModel.ViewEvent {
            override val closeClicks: Observable<Unit>
                get() = binding.iconImage.clicks()

            override val mediaSelected: Observable<Pair<PlayableMedia, String>>
                get() = rootActivity?.mediaWithStateSubject ?: Observable.never()
            override val playableMedia: Observable<List<PlayableMedia>>
                get() = rootActivity?.playlistSubject ?: Observable.never()
            // Emits the adapter's whole list and the tapped item's position, e.g. a tap on the
            // third episode gives index 2. indexOf gives -1 if the item is no longer in the list.
            override val pressPodcastItem: Observable<Pair<List<AudioClipModel>, Int>>
                get() = adapter.getViewEvents()
                        // only taps on a list item start playback
                        .filter {
                            it.event == "LIST_ITEM_CLICK"
                        }
                        .map {
                            Pair(adapter.getItems(), adapter.getItems().indexOf(it.data))
                        }

            override val navigateBack: Observable<Unit>
                get() = backButtonPressed.map { }
        }

        // When viewModel is null, no events are subscribed.
        viewModel?.subscribeViewEvents(viewEvent)?.addTo(disposeBag)
    }
}
