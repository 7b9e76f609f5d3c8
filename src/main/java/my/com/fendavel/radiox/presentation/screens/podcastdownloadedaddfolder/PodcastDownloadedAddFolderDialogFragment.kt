/*
 * Shows a bottom sheet listing downloaded folders and turns the user's taps into event streams for
 * the view model. It also renders the view model's folder lists and alert models. The ViewEvents
 * getters read the lateinit adapter, so setupRecyclerView must have set it before the view model
 * subscribes to them. Every subscription, including the Disposable the view model returns, goes
 * into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedaddfolder

import com.jakewharton.rxbinding3.view.clicks
import android.graphics.Canvas
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerScreenBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedAddFolderAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment

class PodcastDownloadedAddFolderDialogFragment : BaseBottomSheetDialogFragment<PodcastDownloadedAddFolderViewModel, RecyclerScreenBinding>() {

    private lateinit var adapter: PodcastMyDownloadedAddFolderAdapter
    /**
     * A PublishSubject does not replay, so only subscribers already attached at onStart receive
     * that Unit; an emission before the view model binds is lost.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater) = RecyclerScreenBinding.inflate(inflater)
    /**
     * The peek height is the measured height of the empty-state layout, which is zero until that
     * view has been laid out.
     */
    override fun getPeekHeight() = binding.layoutEmpty.height
    override fun isFullHeight() = true

    override fun bindViewEvents() {
        super.bindViewEvents()
        object : PodcastDownloadedAddFolderViewModel.ViewEvents {
            override val backPressed: Observable<Unit>
                get() = startSubject
            override val alertEvents: Observable<EditTextAlertDialogEvent>
                get() = this@PodcastDownloadedAddFolderDialogFragment.alertEvents
            override val pressAddFolder: Observable<Unit>
                get() = adapter.getViewEvents().filter { it.event == "CLICK_ADD_FOLDER" }.map { }
            override val pressFolder: Observable<DownloadedFolder>
                get() = adapter.getViewEvents().filter { it.event == "CLICK_FOLDER" }.map { it.data }
            // Taps on the close icon or on the spacer count as back presses
            override val pressBackButton: Observable<Long>
                get() = Observable.merge(listOf(binding.imageIcon.clicks().map { 1L }, binding.layoutTop.clicks().map { 1L }, backButtonPressed))
        }.let { viewModel?.bindViewEvents(it)?.disposedBy(disposeBag) }
    }

    override fun bindViewData() {
        super.bindViewData()
        // A null viewModel leaves the list and the alerts without subscriptions.
        viewModel?.viewState?.run {
            this.downloadedFolders.subscribe {
                // Each emission hands the whole folder list to the adapter through updateItems.
                adapter.updateItems(it)
            }.disposedBy(disposeBag)

            this.alertModel.subscribe {
                // Each emitted model opens a new edit-text dialog.
                showEditTextAlertDialog(it)
            }.disposedBy(disposeBag)
        }
    }

    override fun setupRecyclerView(){
        super.setupRecyclerView()
        // The adapter starts empty and fills only when downloadedFolders emits.
        adapter = PodcastMyDownloadedAddFolderAdapter(mutableListOf(), requireContext())
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.recyclerList.adapter = adapter
        binding.recyclerList.addItemDecoration(DividerDecoration(R.drawable.divider_horizontal))
    }

    private inner class DividerDecoration(resourceId:Int) : RecyclerView.ItemDecoration(){
        /**
         * The drawable is loaded once, when the decoration is built; context!! throws if the
         * fragment is detached, and the second !! throws if the drawable is missing.
         */
        private val divider = ContextCompat.getDrawable(context!!, resourceId)!!
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The same inset is applied on both sides: with a width of 1080 px and an inset of 16
            // px, the divider spans x = 16 to 1064.
            val left: Int = requireContext().getResources().getDimensionPixelSize(R.dimen.divider_inset)
            val right: Int = parent.getWidth() - requireContext().getResources().getDimensionPixelSize(R.dimen.divider_inset)

            // parent.children holds only attached views, so a divider is drawn only under rows
            // currently laid out.
            parent.children.forEach {
                val params = it.layoutParams as RecyclerView.LayoutParams
                // A child with bottom 200, no bottom margin and a 2 px tall drawable gets a
                // divider from y = 200 to 202.
                val top: Int = it.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

}
