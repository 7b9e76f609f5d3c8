/*
 * Builds the rows of a live video feed, using a progress-bar row for view type 100 and a video
 * card row for any other type. When a new index is selected, every row is rebound. On bind, the
 * selected row attaches the stored pager adapter, registers player callbacks, starts the
 * start-time trace when it has a video url and pushes its player view and model to
 * playerViewSubject. Player and ad callbacks then feed completion, fullscreen, first-frame, ad and
 * play/pause signals into the adapter's subjects. attachPagerAdapter must run before the selected
 * row is bound for that row to receive the pager.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ItemVideoFeedBinding
import app.databinding.ProgressBarBinding
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.player.AdPlaybackListener
import my.com.fendavel.player.PlayerEventListener
import my.com.fendavel.player.AstroPlayer
import my.com.fendavel.player.model.VisualQuality
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.presentation.commons.adapters.videofeed.VideoFeedAdapter
import app.adapters.ServiceHolder
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks

/**
 * Feed adapter for live video. Only the item at selectedIndex gets the pager, the player
 * listeners, the start-time trace and the player attach request. Other items show static details
 * only.
 */
class LiveVideoFeedAdapter constructor(
    items: MutableList<out FeedModel>,
    context: Context?,
    private val player: AstroPlayer,
) : VideoFeedAdapter(
    items,
    context,
    player
) {

    /**
     * Placeholder model returned by createLoadingItem for the loading row.
     */
    private val emptyModel = FeedModel.EMPTY_MODEL

    /**
     * Stays null until attachPagerAdapter runs. While it is null, the selected row's ViewPager2 is
     * left without an adapter.
     */
    private var pagerAdapter: FragmentStateAdapter? = null

    companion object {
        /**
         * Log tag shared by every log call in the view holders.
         */
        val tag = LiveVideoFeedAdapter::class.java.simpleName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        // View type 100 marks the loading row and gets the progress_bar layout. Any other value
        // inflates list_item_live_video_feed as an ItemVideoFeedBinding.
        return if (viewType == 100) {
            val binding: ProgressBarBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.progress_bar, parent, false
            )
            LoadingViewHolder(binding)
        } else {
            val binding: ItemVideoFeedBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.list_item_live_video_feed, parent, false
            )
            ItemViewHolder(binding)
        }
    }

    /**
     * An index of -1 is ignored, and selecting the current index again does nothing. Otherwise the
     * whole list is rebound so the old and new selected rows switch state. For example, with
     * selectedIndex 2, selectIndex(5) stores 5 and rebinds, and a second selectIndex(5) does
     * nothing.
     */
    override fun selectIndex(index: Int) {
        if (selectedIndex != index && index != -1) {
            selectedIndex = index
            notifyDataSetChanged()
        }
    }

    /**
     * Adds nothing to FeedViewHolder. It only carries the progress bar binding.
     */
    inner class LoadingViewHolder(binding: ViewDataBinding) : FeedViewHolder(binding)

    /**
     * Live Video Feed ViewHolder
     */
    inner class ItemViewHolder(val itemBinding: ItemVideoFeedBinding) :
        FeedViewHolder(itemBinding) {
        /**
         * Holders are recycled and bind runs many times, so this flag keeps the layout listener
         * and the page-change callback to one of each per holder.
         */
        private var viewHooksAdded = false

        override fun bind(feedModel: FeedModel) {
            super.bind(feedModel)
            // Compared against the position at bind time. A later change to selectedIndex takes
            // effect only through the rebind in selectIndex.
            val isCurrent = selectedIndex == adapterPosition
            // Runs on every bind, so the click stream is built from the model passed in this call.
            setupEventSubject(itemBinding, feedModel)

            if (!viewHooksAdded) {
                viewHooksAdded = true
                itemBinding.cardView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener())

                itemBinding.vpVideoFeed.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        val params = itemBinding.vpVideoFeed.layoutParams
                        // Each page selection resets the pager height to 35% of the screen height.
                        // For example, a 2000 px screen gives a height of 700.
                        params.height = (UiHelper.getScreenHeight() * 0.35).toInt()
                        itemBinding.vpVideoFeed.layoutParams = params
                    }
                })
            }

            // Passes the selection state to the layout binding.
            itemBinding.setVisible(isCurrent)

            val imageLoader = ImageLoaderProvider.getImageLoader()
            imageLoader.displayImage(feedModel.radioStationLogoUrl, itemBinding.ivVideoFeedRadioStationIcon)

            itemBinding.tvVideoFeedRadioStationName.text = feedModel.radioStationName
            itemBinding.tvVideoFeedPublishTime.text = feedModel.relativePublishTime
            itemBinding.tvVideoFeedCaption.text = feedModel.captionWebTitle

            // Rows that are not selected get read-more set to false. The cast in that branch
            // requires every such item to be a MutableFeedModel, otherwise it throws
            // ClassCastException.
            if (isCurrent) {
                // The pager is assigned only if this row has none. A recycled selected row
                // therefore keeps its current page, and currentItem is reset to 0 only on the
                // first assignment.
                if (itemBinding.vpVideoFeed.adapter == null && pagerAdapter != null) {
                    itemBinding.vpVideoFeed.adapter = pagerAdapter
                    itemBinding.vpVideoFeed.currentItem = 0
                }

                registerPlayerListeners()

                // The tracker is created once and then reused on later binds.
                if (playbackTracker == null) {
                    playbackTracker = ServiceHolder.service.createTracker("video_start_time")
                }
                // only start the trace when the item has a video url
                if (!feedModel.videoUrl.isNullOrBlank()) {
                    playbackTracker?.start()
                }

                // The model is pushed only when it differs from currentItem, so rebinding the row
                // that already has the player does not request another attach.
                if (feedModel != currentItem) {
                    playerViewSubject.onNext(Pair(itemBinding.playerView, feedModel))
                }
            } else {
                (feedModel as MutableFeedModel).setReadMoreStatus(false)
            }
        }

        private fun setupEventSubject(
            binding: ItemVideoFeedBinding,
            feedModel: FeedModel,
        ) {
            // Each card click becomes a "CLICK" ViewEvent carrying the model from this bind, and
            // that event is bound into events.
            val buttonClickEvent = binding.cardView.clicks()
                .map { BaseAdapter.ViewEvent("CLICK", feedModel) }
            buttonClickEvent.bind(events)
        }

        /**
         * Register player listeners
         */
        private fun registerPlayerListeners() {
            // Each player callback is forwarded to a method of this holder. Those methods read
            // adapterPosition when the callback fires, not when it was registered.
            player.addBufferListener {
                onBuffer(it)
            }

            player.addCaptionsListListener {
                onCaptionList(it)
            }

            player.addErrorListener {
                onError(it)
            }

            player.addFirstFrameListener {
                onFirstFrame()
            }

            player.addIdleListener {
                onIdle(it)
            }

            player.addVisualQualityListener {
                onVisualQuality(it)
            }

            player.addTimeListener { time, positionOffset ->
                onTime(time, positionOffset)
            }

            player.addAudioTrackChangedListener {
                onAudioTrackChanged(it)
            }

            player.addAudioTracksListener {
                onAudioTracks(it)
            }

            player.addSeekedListener {
                onSeeked()
            }

            player.addCompleteListener {
                onComplete()
            }

            player.addFullscreenListener {
                onFullscreen(it)
            }

            player.addVideoSizeListener(VideoSizeListener())

            player.addSurfaceDestroyedListener(SurfaceDestroyedListener())

            // Ad start and ad end both show the pager. Ad end also unmutes the player and signals
            // adEndSubject. An ad click hides the pager and signals adClickSubject.
            player.addAdListener(object : AdPlaybackListener {
                override fun onAdStart() {
                    AndroidLogger.logDebug(tag, "onAdSkipped")
                    setControlsVisible(true)
                }

                override fun onAdEnd() {
                    AndroidLogger.logDebug(tag, "onAdComplete")
                    setControlsVisible(true)
                    player.setMuted(false)
                    adEndSubject.onNext(Unit)
                }

                override fun onAdClick(url: String) {
                    AndroidLogger.logDebug(tag, "onAdLoadStarted")
                    setControlsVisible(false)
                    adClickSubject.onNext(Unit)
                }

                // The remaining ad callbacks take no action.
                override fun onAdProgress(position: Long, duration: Long) {

                }

                override fun onAdSkipped() {

                }

                override fun onAdLog(tag: String, message: String) {

                }

                override fun onAdError() {

                }

                override fun onAdMute(isMute: Boolean) {

                }
            })

            // Registers a PlayerEventListener that overrides none of its members.
            player.addPlayerEventListener(object : PlayerEventListener {})
        }

        private fun onComplete() {
            AndroidLogger.logDebug(tag, "onComplete: ")
            // adapterPosition is -1 when the holder has no bound position, and this guard keeps it
            // from being used as an index into itemList.
            if (adapterPosition >= 0) {
                completeItemSubject.onNext(itemList[adapterPosition])
            }
        }

        private fun onFullscreen(state: Boolean) {
            if (adapterPosition >= 0) {
                // Pairs the new fullscreen state with this row's item. The log line runs even when
                // there is no position.
                fullscreenSubject.onNext(Pair(state, itemList[adapterPosition]))
            }
            AndroidLogger.logDebug(tag, "onFullscreen: $state")
        }

        private fun onError(e: Throwable) {
            AndroidLogger.logError(tag, "onError: $e")
            // Records one failure and stops the trace. Together with onFirstFrame, this means the
            // trace ends at whichever comes first after it was started in bind: the first frame or
            // an error.
            playbackTracker?.logEvent("video_playback_failure", 1L)
            playbackTracker?.stop()
        }

        private fun onFirstFrame() {
            AndroidLogger.logDebug(tag, "onFirstFrame: ")
            markPlaying()
            // Records one success before stopping, so the trace covers the time from bind to the
            // first rendered frame.
            playbackTracker?.logEvent("video_playback_success", 1L)
            playbackTracker?.stop()
            // Signalled after the trace has stopped, so subscribers are notified only once timing
            // for this frame is closed.
            firstFrameSubject.onNext(Unit)
        }

        private fun onIdle(playerState: String) {
            AndroidLogger.logDebug(tag, "onIdle: $playerState")
        }

        private fun onVisualQuality(visualQuality: VisualQuality) {
            AndroidLogger.logDebug(
                tag,
                "onVisualQuality: ${visualQuality.detail.id} | ${visualQuality.mode.name} | ${visualQuality.reason.name}"
            )
        }

        private fun onAudioTracks(audioTracks: List<*>) {
            AndroidLogger.logDebug(tag, "onAudioTracks: ${audioTracks.size}")
        }

        private fun onTime(time: Long, positionOffset: Long) {
            AndroidLogger.logDebug(tag, "onTime: $time | $positionOffset")
        }

        private fun onAudioTrackChanged(index: Int) {
            AndroidLogger.logDebug(tag, "onAudioTrackChanged: $index")
        }

        private fun onSeeked() {
            AndroidLogger.logDebug(tag, "onSeeked: ")
        }

        private fun onCaptionList(caption: List<*>) {
            AndroidLogger.logDebug(tag, "onCaptionList: ${caption.size}")
        }

        private fun onBuffer(playerState: String) {
            AndroidLogger.logDebug(tag, "onBuffer: $playerState")
            // The player state arrives as a plain string. BUFFERING calls showBuffering. PLAYING
            // and PAUSED emit CLICK_PLAY and CLICK_PAUSE through the outer adapter's events. Any
            // unmatched string falls through to the visibility call only.
            when (playerState) {
                "BUFFERING" -> {
                    showBuffering()
                }
                "PLAYING" -> {
                    // Play and pause events are reported for the item at selectedIndex, not for
                    // this holder's adapterPosition.
                    this@LiveVideoFeedAdapter.events.onNext(
                        BaseAdapter.ViewEvent(
                            "CLICK_PLAY",
                            itemList[selectedIndex]
                        )
                    )
                    markPlaying()
                }
                "PAUSED" -> {
                    this@LiveVideoFeedAdapter.events.onNext(
                        BaseAdapter.ViewEvent(
                            "CLICK_PAUSE",
                            itemList[selectedIndex]
                        )
                    )
                    markPlaying()
                }
                "IDLE" -> {
                    markPlaying()
                }
            }
            // Runs for every buffer state, so a pager hidden by an ad click becomes visible again
            // on the next buffer callback.
            setControlsVisible(true)
        }

        private fun markPlaying() {
        }

        private fun showBuffering() {
        }

        private fun setControlsVisible(visible: Boolean) {
            // The pager view is the only thing this shows or hides.
            UiHelper.setVisibilityState(itemBinding.vpVideoFeed, visible)
        }
    }

    /**
     * Loading rows use the shared empty model and do not create a new instance each time.
     */
    override fun createLoadingItem(): FeedModel = emptyModel


    /**
     * Only stores the adapter. A selected row that is already bound gets it only on its next bind,
     * for example after selectIndex is called with a different index.
     */
    fun attachPagerAdapter(pagerAdapter: FragmentStateAdapter) {
        this.pagerAdapter = pagerAdapter
    }
}
