/*
 * Shows live videos one at a time in a vertical RecyclerView, extending VideoFeedFragment.
 * setupAdapter() connects a LiveVideoFeedAdapter to the player and to the coordinator's pager
 * adapter, stops the layout manager from scrolling in either direction, and snaps to single items.
 * LiveVideoFeedScrollListener selects the most visible item when scrolling stops and requests more
 * items through loadMoreSubject. onResume() takes over the back key and the sound button, whose
 * state is passed to setVisibleToUser and shown in the sound icon.
 */
package my.com.fendavel.radiox.presentation.screens.livevideofeed

import app.adapters.UiHelper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import app.R
import app.databinding.FragmentLiveVideoFeedBinding
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.LiveVideoFeedAdapter
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedCoordinator
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedFragment
import io.reactivex.functions.Consumer
import scroll.EndlessScrollListener

class LiveVideoFeedFragment : VideoFeedFragment() {
    /**
     * onResume() sets this back to true, so a muted state does not survive leaving the fragment
     * and returning.
     */
    private var soundEnabled = true
    private var coordinatorBinder: VideoFeedCoordinator.VideoFeedPagerAdapter? = null
    private var selectedPosition = 0

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentLiveVideoFeedBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable in touch mode and hold focus, because key events go to
        // the focused view. Without this the OnKeyListener would never see the back key.
        requireLiveBinding().layoutRoot.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    return when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            // Acting only on ACTION_UP handles each back press once, and returning
                            // true consumes it so nothing else handles that back press. The
                            // matching ACTION_DOWN returns false.
                            if (event.action == KeyEvent.ACTION_UP) {
                                emitCurrentFeedModel()
                                return true
                            }
                            return false
                        }
                        else -> false
                    }
                }
            })
        }
        // enable sound every time we resume this fragment
        soundEnabled = true
        setVisibleToUser(true)
        if (soundEnabled) {
            requireLiveBinding().imageViewSound.setImageResource(R.drawable.ic_baseline_volume_up_32)
        } else {
            requireLiveBinding().imageViewSound.setImageResource(R.drawable.ic_baseline_volume_off_32)
        }

        requireLiveBinding().buttonSound.setOnClickListener {
            soundEnabled = soundEnabled.not()
            // Each toggle passes the new sound state straight to setVisibleToUser, which is the
            // same call onResume() makes with true.
            setVisibleToUser(soundEnabled)
            if (soundEnabled) {
                requireLiveBinding().imageViewSound.setImageResource(R.drawable.ic_baseline_volume_up_32)
            } else {
                requireLiveBinding().imageViewSound.setImageResource(R.drawable.ic_baseline_volume_off_32)
            }
        }
    }

    override fun setupAdapter() {
        // The adapter needs a player, so one is created here if none exists yet. The player!!
        // below relies on initPlayer() having set it.
        if (player == null) {
            initPlayer()
        }

        adapter = LiveVideoFeedAdapter(mutableListOf(), context, player!!).apply {
            // The adapter gets a pager adapter only when a coordinator is present, and
            // coordinatorBinder keeps a reference to it.
            coordinator?.let {
                coordinatorBinder = it.VideoFeedPagerAdapter(requireActivity())
                attachPagerAdapter(coordinatorBinder!!)
            }
        }

        val layoutManager =
            object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                // Both directions return false, so the user cannot drag the list.
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        requireLiveBinding().recyclerViewFeed.apply {
            this.layoutManager = layoutManager
            this.adapter = this@LiveVideoFeedFragment.adapter
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        endlessScrollListener = LiveVideoFeedScrollListener(layoutManager, this)
        requireLiveBinding().recyclerViewFeed.addOnScrollListener(endlessScrollListener)
        // PagerSnapHelper settles each scroll on exactly one item, so the list moves page by page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireLiveBinding().recyclerViewFeed)
        requireLiveBinding().buttonRetry.setOnClickListener {
            retrySubject.onNext(Unit)
        }
    }

    override fun onViewerCountChanged(count: Int) {
        super.onViewerCountChanged(count)
        // Counts 0 and 1 both show "1", and every other count shows itself: 0 shows "1", 1
        // shows "1", 2 shows "2".
        requireLiveBinding().textViewPosition.text = when (count) {
            0 -> {
                "1"
            }
            else -> "$count"
        }
    }

    class LiveVideoFeedScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: LiveVideoFeedFragment
    ) : scroll.EndlessScrollListener(layoutManager) {

        override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
            // The load-more is posted after a short delay rather than emitted inside the scroll
            // callback.
            fragment.delayUI(Consumer { fragment.loadMoreSubject.onNext(Unit) })
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val mostVisibleItem = UiHelper.findMostVisibleItem(recyclerView)
                // Negative results are ignored, and only a change of index calls selectIndex. For
                // example, settling on item 2 while item 2 is selected does nothing. Settling on
                // item 3 moves both selectedPosition and the adapter to 3.
                if (mostVisibleItem >= 0 && fragment.adapter.selectedIndex != mostVisibleItem) {
                    fragment.selectedPosition = mostVisibleItem
                    fragment.adapter.selectIndex(mostVisibleItem)
                }
            }
        }

    }

    /**
     * This cast holds because createBinding() inflates a FragmentLiveVideoFeedBinding.
     */
    private fun requireLiveBinding() = requireBinding() as FragmentLiveVideoFeedBinding
    override fun onPlaybackEnded() {
        UiHelper.setVisibilityState(requireLiveBinding().buttonRetry, false)
    }
}
