/*
 * Shows podcast search results in a RecyclerView, linking the view model's state streams to the
 * adapter and the scroll listener. It also sends user input back to the view model through a
 * ViewEvents object. onViewInit sets up the lateinit adapter and endlessScrollListener.
 * bindViewData and setViewModelViewEvent read both fields, so running either of them first throws
 * UninitializedPropertyAccessException. The three PublishSubjects drop any values sent before the
 * view model subscribes through bind.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListScreenBinding2
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import scroll.EndlessScrollListener as EndlessRecyclerViewScrollListener
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.commons.adapters.search.PodcastSearchResultsAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import utils.ViewUtils

class PodcastSearchFragment : BaseFragment<PodcastSearchViewModel, ListScreenBinding2>() {

  private val startSubject = PublishSubject.create<Unit>()

  private val loadMoreSubject = PublishSubject.create<Unit>()

  private val userScrollSubject = PublishSubject.create<Unit>()

  /**
   * Set on the first non-empty list and never cleared here, so the automatic scroll to the top
   * happens at most once per fragment instance.
   */
  private var scrolledToTop = false

  private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

  private lateinit var adapter: PodcastSearchResultsAdapter

  override fun createBinding(inflater: LayoutInflater): ListScreenBinding2 {
    return ListScreenBinding2.inflate(inflater)
  }

  override fun bindViewData() {
    super.bindViewData()
    // DataBindingUtil.bind returns null when the view has no binding layout, and the !! then
    // throws.
    val binding = DataBindingUtil.bind<ListScreenBinding2>(requireView())!!
    binding.setEnabled(isTablet())

    viewModel?.apply {
      state.apply {
        clipsList.subscribe {
          adapter.updateItems(it)
          // Runs on every new list, as it does for the empty state below, so the scroll listener's
          // load-more tracking restarts against the current items.
          endlessScrollListener.resetState()
          if (!scrolledToTop && it.isNotEmpty()) {
            scrolledToTop = true
            binding.recyclerView.smoothScrollToPosition(0)
          }
        }.addTo(disposeBag)
        emptyState.subscribe({
          endlessScrollListener.resetState()
        }, {}).addTo(disposeBag)
        isLoading.subscribe({
          adapter.setLoading(it)
        }, {}).addTo(disposeBag)
        loadingState.subscribe({
          ViewUtils.setVisibilityState(binding.icon, it)
        }, {}).addTo(disposeBag)
        shareClip.subscribe({
          adapter.updateClipState(it.first, it.second)
        }, {}).addTo(disposeBag)
      }
    }
  }

  override fun setViewModelViewEvent() {
    super.setViewModelViewEvent()
    // Each getter builds its observable when it is read; it is not cached. Retry and close map to
    // the onStart and load-more subjects, and back maps to drag starts.
    val events = object : PodcastSearchViewModel.ViewEvents {
      override val isEnabled: Observable<Boolean>
        get() = observeNetworkConnected()

      override val retryClicks: Observable<Unit>
        get() = startSubject
      override val backClicks: Observable<Unit>
        get() = userScrollSubject
      override val clipsWithIndex: Observable<Pair<List<AudioClipModel>, Int>>
        get() = adapter.getViewEvents()
            .filter {
              it.event == "LIST_ITEM_CLICK"
            }
            .map {
              // Ad placeholders are left out of the playable list
              val list = adapter.getItems().filter {
                it != AudioClipModel.AD_OBJECT
              }
              // Example: items [A, AD, B] with B clicked gives ([A, B], 1). A click whose data is
              // not in the filtered list gives index -1.
              list to list.indexOf(it.data)
            }
      override val closeClicks: Observable<Unit>
        get() = loadMoreSubject
      override val playlist: Observable<List<PlayableMedia>>
        get() = observeMediaList()
      override val playClicks: Observable<PlayableMedia>
        get() = observeCurrentMedia()
      override val shareRequests: Observable<Pair<PlayableMedia, String>>
        get() = observeMediaWithState()
    }
    viewModel?.bind(events)?.addTo(disposeBag)
  }

  override fun onViewInit() {
    super.onViewInit()
    val linearLayoutManager = LinearLayoutManager(context)
    requireBinding().run {
      recyclerView.run {
        layoutManager = linearLayoutManager
        // Turns off item change animations, so adapter updates appear at once.
        itemAnimator = null
        adapter = PodcastSearchResultsAdapter(listOf(), this@PodcastSearchFragment.context).also {
          this@PodcastSearchFragment.adapter = it
        }
      }
      recyclerView.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)))
    }
    // Gets the same layout manager the RecyclerView uses, so scroll positions are read from the
    // list on screen.
    endlessScrollListener = EndlessScrollListener(linearLayoutManager, this@PodcastSearchFragment).also {
      requireBinding().recyclerView.addOnScrollListener(it)
    }
  }

  override fun onStart() {
    super.onStart()
    // Fires each time the fragment starts, including returns from the background, and the view
    // model receives it as retryClicks.
    startSubject.onNext(Unit)
  }

  // Adds space above the first item only
  private class SpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // Views without an adapter position report NO_POSITION, which is not 0, so they get no top
      // offset.
      if (parent.getChildAdapterPosition(view) == 0) {
        outRect.top = verticalSpaceHeight
      }
    }
  }

  /**
   * Gives EndlessScrollListener access to the private subjects and to delayUI without making them
   * public members.
   */
  companion object {
    internal fun postAction(fragment: PodcastSearchFragment, action: Consumer<Long>) {
      fragment.delayUI(action)
    }

    internal fun getLoadMoreSubject(fragment: PodcastSearchFragment): PublishSubject<Unit> {
      return fragment.loadMoreSubject
    }

    internal fun getUserScrollSubject(fragment: PodcastSearchFragment): PublishSubject<Unit> {
      return fragment.userScrollSubject
    }
  }
}
