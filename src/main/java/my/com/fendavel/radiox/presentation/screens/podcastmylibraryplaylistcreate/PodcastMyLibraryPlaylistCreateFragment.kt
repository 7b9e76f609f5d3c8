/*
 * Runs a screen for building a playlist from podcasts. The view model's state streams drive the
 * layout bindings, the podcast list adapter and dialogs. Clicks, list item presses and edit-dialog
 * results go back to the view model as one event object passed to handleEvent. Every subscription
 * is added to disposeBag, so its lifetime follows the base fragment's bag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentPodcastMyLibraryPlaylistCreateBinding as CardListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryCreateAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class PodcastMyLibraryPlaylistCreateFragment :
    BaseFragment<PodcastMyLibraryPlaylistCreateViewModel, CardListBinding>() {

    /**
     * This is lateinit and is only assigned in onViewInit. bindViewData and setViewModelViewEvent
     * read it, so they must run after onViewInit or the read throws.
     */
    private lateinit var adapter: PodcastMyLibraryCreateAdapter
    /**
     * This is a PublishSubject, so it only reaches current subscribers. A Unit emitted in onStart
     * before handleEvent has subscribed is lost, not replayed.
     */
    private val createSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): CardListBinding =
        CardListBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()

        viewModel?.let { viewModel ->
            val state = viewModel.state
            // Binds a second data-binding object to the already inflated root view, and the state
            // values are written into its variables. The !! throws if the root view is not a
            // data-binding layout.
            DataBindingUtil.bind<CardListBinding>(requireView())!!.apply {

                state.folderName.subscribe {
                    folderName = it
                }.disposedBy(disposeBag)

                state.isNameValid.subscribe {
                    expanded = it
                }.disposedBy(disposeBag)

                state.folderDialogShown.subscribe {
                    enabled = it
                }.disposedBy(disposeBag)

                // Each emission replaces the adapter's contents with the latest selected podcasts
                // list.
                state.selectedPodcasts.subscribe {
                    adapter.updateItems(it)
                }.disposedBy(disposeBag)

                state.editTextDialog.subscribe {
                    this@PodcastMyLibraryPlaylistCreateFragment.showEditTextDialog(it)
                }.disposedBy(disposeBag)

                state.alertDialog.subscribe {
                    this@PodcastMyLibraryPlaylistCreateFragment.showAlertDialog(it)
                }.disposedBy(disposeBag)

                // The subtitle view's visibility follows the notifications flag, and the
                // prayer-times icon's visibility follows the next flag.
                state.hasNewNotifications.subscribe {
                    UiHelper.setVisible(layoutNavbar.subtitleView, it)
                }.disposedBy(disposeBag)

                state.showPrayerTimes.subscribe {
                    UiHelper.setVisible(layoutNavbar.ivPrayerTimesIcon, it)
                }.disposedBy(disposeBag)

            }
        }

    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        // Bundles each view stream into one event object so the view model subscribes to all of
        // them in handleEvent. The resulting disposable, if any, goes into disposeBag.
        object : PodcastMyLibraryPlaylistCreateViewModel.PlaylistCreateEvent {
            // Keeps only adapter events tagged "CLICK_ITEM" and passes on their data, a podcast
            // paired with a flag.
            override fun pressPodcast(): Observable<Pair<PodcastModel, Boolean>> =
                adapter.getViewEvents()
                    .filter { it.event == "CLICK_ITEM" }
                    .map { it.data }

            // Clicking either title view produces the same event.
            override fun titleClicks(): Observable<Unit> =
                binding.tvPodcastMyLibraryPlaylistCreateTitleNewTitle.clicks().mergeWith(
                    binding.tvPodcastMyLibraryPlaylistCreateTitle.clicks()
                )

            // Each back click is sent as the constant 1L.
            override fun pressBackButton(): Observable<Long> =
                binding.layoutNavbar.ivIncludedNavbarBack.clicks().map { 1L }

            override fun createClicks(): Observable<Unit> = createSubject

            override fun searchClicks(): Observable<Unit> = binding.layoutNavbar.ivSearchIcon.clicks()

            override fun prayerTimesClicks(): Observable<Unit> =
                binding.layoutNavbar.ivPrayerTimesIcon.clicks()

            override fun notificationsClicks(): Observable<Unit> =
                binding.layoutNavbar.ivNotificationsButton.clicks()

            override fun doneClicks(): Observable<Unit> = binding.mcvPodcastMyLibraryPlaylistCreateDone.clicks()

            // Results from the edit-text dialog come from the base fragment's done subject.
            override fun editTextEvents(): Observable<EditTextAlertDialogEvent> = getEditDoneSubject()

            override fun rootClicks(): Observable<Unit> {
                return binding.clPodcastMyLibraryPlaylistCreate.clicks()
            }
        }.let { viewModel?.handleEvent(it)?.disposedBy(disposeBag) }
    }

    override fun onViewInit() {
        super.onViewInit()
        // Starts the adapter empty. Items arrive later from selectedPodcasts.
        adapter = PodcastMyLibraryCreateAdapter(emptyList(), context)
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@PodcastMyLibraryPlaylistCreateFragment.context)
            // The qualified name is needed here, because inside apply a bare adapter would mean
            // the RecyclerView's own property.
            adapter = this@PodcastMyLibraryPlaylistCreateFragment.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Tells the view model each time the screen becomes visible
        createSubject.onNext(Unit)
    }
}
