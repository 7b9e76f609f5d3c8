/*
 * Shows library folders in a bottom sheet list and forwards the user's choices to an
 * AddFolderViewModel. bindViewData pushes each emitted folder list into the adapter and opens an
 * edit-text alert for each alert model. bindViewEvents wraps the adapter clicks, the dismiss
 * triggers, the start signal and the alert events into one AddFolderViewEvents object. Both read
 * the adapter, so setupRecyclerView has to run before them, and every subscription is kept in
 * disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder

import my.com.fendavel.radiox.R
import com.jakewharton.rxbinding3.view.clicks
import android.graphics.Canvas
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListLayoutBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.EditTextAlertDialogEvent
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryAddFolderAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment

class PodcastMyLibraryAddFolderDialogFragment : BaseBottomSheetDialogFragment<AddFolderViewModel, ListLayoutBinding>() {

  /**
   * A PublishSubject replays nothing, so the view model only receives starts emitted after it has
   * subscribed through subscribeViewEvents.
   */
  private val startSignal = PublishSubject.create<Unit>()

  /**
   * Assigned in setupRecyclerView; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var folderAdapterMyLibrary: PodcastMyLibraryAddFolderAdapter

  override fun bindViewData() {
    super.bindViewData()
    // Without a view model nothing is bound, and the list stays empty.
    val vm = viewModel ?: return
    vm.viewState.let { state ->
      state.folders
        .subscribe { folders ->
          folderAdapterMyLibrary.updateItems(folders)
        }
        .disposedBy(disposeBag)
      state.alertModel
        .subscribe { model ->
          showEditTextAlertDialog(model)
        }
        .disposedBy(disposeBag)
    }
  }

  override fun bindViewEvents() {
    super.bindViewEvents()

    val viewEvent = object : AddFolderViewModel.AddFolderViewEvents {
      // The close icon, the spacer above the sheet and the back key all dismiss the dialog
      override val pressBackButton: Observable<Long>
        get() = Observable.merge(listOf(
          binding.imageView.clicks().map { 1L },
          binding.headerLayout.clicks().map { 1L },
          backButtonPressed
        ))
      // Each access calls getViewEvents again and keeps only events tagged CLICK_ADD_FOLDER,
      // dropping their payload.
      override val pressAddFolder: Observable<Unit>
        get() = folderAdapterMyLibrary.getViewEvents().filter { it.event == "CLICK_ADD_FOLDER" }.map { }
      // Uses the same adapter events filtered to CLICK_FOLDER, passing on the tapped folder
      // carried as the payload.
      override val pressFolder: Observable<MyLibraryFolder>
        get() = folderAdapterMyLibrary.getViewEvents().filter { it.event == "CLICK_FOLDER" }.map { it.data }
      override val startSignal: Observable<Unit>
        get() = this@PodcastMyLibraryAddFolderDialogFragment.startSignal
      override val alertEvents: Observable<EditTextAlertDialogEvent>
        get() = this@PodcastMyLibraryAddFolderDialogFragment.alertEvents
    }

    viewModel?.subscribeViewEvents(viewEvent)?.disposedBy(disposeBag)
  }

  override fun setupRecyclerView() {
    super.setupRecyclerView()

    folderAdapterMyLibrary = PodcastMyLibraryAddFolderAdapter(listOf(), context)
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = folderAdapterMyLibrary
    binding.recyclerView.addItemDecoration(DividerDecoration(R.drawable.divider_horizontal))
  }

  override fun onStart() {
    super.onStart()
    // This fires on every onStart, so coming back to the sheet emits again.
    startSignal.onNext(Unit)
  }

  override fun createBinding(inflater: LayoutInflater): ListLayoutBinding {
    return ListLayoutBinding.inflate(inflater)
  }

  /**
   * The sheet peeks as high as emptyLayout is at the moment this is read; before layout that
   * height is 0.
   */
  override fun getPeekHeight(): Int = binding.emptyLayout.height

  override fun isDraggable(): Boolean = true

  // Draws the divider below each item, inset on both sides
  private inner class DividerDecoration(resourceId: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Loaded once per decoration; the same Drawable is given new bounds and drawn for every child.
     */
    private val divider = ContextCompat.getDrawable(context!!, resourceId)!!
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      val left = requireContext().resources.getDimensionPixelSize(R.dimen.divider_inset)
      // Both edges are inset by divider_inset; for example, a width of 1080 with an inset of 16
      // gives a span from 16 to 1064.
      val right =
        parent.width - requireContext().resources.getDimensionPixelSize(R.dimen.divider_inset)
      parent.children.forEach { v ->
        val params = v.layoutParams as RecyclerView.LayoutParams
        // For example, a child whose bottom is at 200 px with a 4 px bottom margin and a 2 px
        // divider gets the divider from 204 to 206.
        val top = v.bottom + params.bottomMargin
        val bottom = top + divider.intrinsicHeight
        divider.setBounds(left, top, right, bottom)
        divider.draw(canvas)
      }
    }
  }
}
