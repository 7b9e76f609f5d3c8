/*
 * Shows a station's song playlist as a full-height bottom sheet and connects it to a
 * RadioPlaylistViewModel. bindViewData subscribes to the view model's state streams and toggles
 * loading, retry, empty and list views. bindViewEvents hands the view model its inputs: clicks,
 * like events from the adapter, the playing media and a start signal fired from onStart. Each
 * subscription goes into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.radioplaylist

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RadioPlaylistBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.player.SongPlaylistAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import app.adapters.UiHelper.Companion.setVisible

class RadioPlaylistDialogFragment
    : BaseBottomSheetDialogFragment<RadioPlaylistViewModel, RadioPlaylistBinding>() {
    // Fires each time the fragment starts. A PublishSubject keeps no past values, so the view
    // model only sees starts that happen after bindViewEvents has subscribed.
    private val startSubject = PublishSubject.create<Unit>()
    // Created in setupRecyclerView. The playlist subscription and likeSongEvents both use it, so
    // setupRecyclerView must run before them.
    private lateinit var adapter: SongPlaylistAdapter

    override fun isFullHeight(): Boolean = true

    // The peek height is the container's measured height, which is zero until layout has run.
    override fun getPeekHeight(): Int = binding.sheetContainer.height

    override fun createBinding(inflater: LayoutInflater): RadioPlaylistBinding {
        return RadioPlaylistBinding.inflate(inflater)
    }

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.let { radioPlaylistVM ->
            with(radioPlaylistVM.viewState) {
                isLoading.subscribe{
                    binding.loadingLayout.progressBar.setVisible(it)
                }.addTo(disposeBag)

                errorState.subscribe {
                    binding.layoutRetry.retryContainer.setVisible(it)
                }.addTo(disposeBag)

                // When hasContent is true, the empty view is hidden.
                hasContent.subscribe({
                    binding.emptyLayout.emptyContent.setVisible(!it)
                },{
                    // errors are ignored
                }).addTo(disposeBag)

                playlist.subscribe {
                    // An empty list hides the RecyclerView but leaves the adapter's old items in
                    // place.
                    if (it.isEmpty())
                        updateContentState(contentVisible=false,emptyVisible=true)
                    else {
                        adapter.updateItems(it)
                        updateContentState(contentVisible=true,emptyVisible=false)
                    }
                }.addTo(disposeBag)

                currentPlayout.subscribe ({
                    // Updates one row for the current playout instead of reloading the whole list.
                    adapter.refreshItem(it)
                }, {
                    // errors are ignored
                }).addTo(disposeBag)

            }
        }
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        viewModel?.bindViewEvents(object : RadioPlaylistViewModel.RadioPlaylistEvents {
            override val retryClicks: Observable<Unit>
                get() = binding.layoutRetry.ivRetryButton.clicks()
            override val startSignals: PublishSubject<Unit>
                get() = startSubject
            override val closeClicks: Observable<Unit>
                get() = binding.ivSongPlaylistClose.clicks()
            override val likeSongEvents: Observable<Playout>
                get() = adapter.getViewEvents().filter { it.getEvent()=="LIST_ITEM_LIKE" }.map { it.getData() }
            override val playingMedia: Observable<PlayableMedia>
                get() = rootActivity?.mediaSubject ?: Observable.never()
            override val isEnabled: Observable<Boolean>
                get() = Observable.just(true)
            // The back-button stream stands in as the position signal.
            override val position: Observable<Long>
                get() = backButtonPressed
        })?.addTo(disposeBag)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = SongPlaylistAdapter(listOf(),context)
        binding.recyclerView.adapter = this.adapter
    }

    // The empty image and the empty message always share one visibility, and the list takes the
    // other state.
    private fun updateContentState(contentVisible: Boolean,emptyVisible: Boolean) {
        binding.recyclerView.setVisible(contentVisible)
        binding.emptyState.setVisible(emptyVisible)
        binding.emptyMessage.setVisible(emptyVisible)
    }

    override fun onStart() {
        super.onStart()
        // Emits on every start, so returning to the fragment triggers the start signal again.
        startSubject.onNext(Unit)
    }
}
