/*
 * Drives a paginated video feed in which a single shared player and a single shared controls view
 * serve whichever row is selected. selectIndex records the chosen position and rebinds the old and
 * new rows. Binding the selected row registers player callbacks, moves the controls view into that
 * row's frame and publishes the row's PlayerView so the host can start playback. Player callbacks
 * then update the controls, the progress indicator and the playback tracker, and they report
 * completion, ads, first frame and fullscreen through the subjects. Clicks on each row are mapped
 * to tagged ViewEvents on the inherited events stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.videofeed

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FeedItemBindingBase2
import app.databinding.ProgressBarBinding5
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.player.AdPlaybackListener
import my.com.fendavel.player.AstroCastPlayer
import my.com.fendavel.player.AstroDynamicPlayer
import my.com.fendavel.player.AstroPlayer
import my.com.fendavel.player.PlayerEventListener
import my.com.fendavel.player.model.VisualQuality
import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.SurfaceDestroyedListener as LiveSurfaceDestroyedListener
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.VideoSizeListener as LiveVideoSizeListener
import my.com.fendavel.radiox.presentation.screens.videoplayer.Orientation
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerControls
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerListener
import my.com.fendavel.radiox.presentation.screens.videoplayer.VideoPlayerView
import net.misalia.era.R
import app.ui.highlightText
import tracking.PlaybackTracker
import app.adapters.ServiceHolder
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks

/**
 * The player is shared by every row, so only the row at selectedIndex drives it; the other rows
 * show the preview image only.
 */
open class VideoFeedAdapter(
    items: List<FeedModel>,
    context: Context?,
    private val player: AstroPlayer
) : BasePaginationAdapter<FeedModel, VideoFeedAdapter.FeedViewHolder>(items, context) {

    /**
     * Returned by createLoadingItem as the row that stands for the loading indicator while the
     * next page loads.
     */
    private val emptyModel = FeedModel.EMPTY_MODEL
    /**
     * One controls instance is shared by all rows. attachControls moves its view into whichever
     * row is being bound as selected, so its state follows the selection.
     */
    protected val controls: VideoPlayerView = VideoPlayerControls()
    /**
     * Emits false when the controls report a fullscreen press and true when they report a cast
     * press, each alongside a 10,000-unit seek back or forward.
     */
    val playToggleSubject = PublishSubject.create<Boolean>()

    // State management to play only one media at a time. This holds the selected Assets index.
    var selectedIndex: Int = -1

    /**
     * Set by onComplete when the last item finishes. The next onTimeChanged pauses playback once
     * and clears it.
     */
    private var playlistEnded: Boolean = false

    /**
     * Rows whose item equals this value show their action buttons. Only updateCurrentItem changes
     * it.
     */
    var currentItem: FeedModel? = null
        private set

    /**
     * Mirrors the mute state from the controls, the player's mute listener and ad mute callbacks.
     * attachControls reapplies it to newly attached controls.
     */
    protected var muted = false

    /**
     * Created lazily the first time a selected row is bound and reused afterwards. It is started
     * on bind and stopped by the first frame or by an error.
     */
    protected var playbackTracker: PlaybackTracker? = null

    protected val fullscreenSubject = PublishSubject.create<Pair<Boolean, FeedModel>>()
    protected val playerViewSubject = PublishSubject.create<Pair<PlayerView, FeedModel>>()
    protected val completeItemSubject = PublishSubject.create<FeedModel>()
    protected val adClickSubject = PublishSubject.create<Unit>()
    protected val adEndSubject = PublishSubject.create<Unit>()
    protected val firstFrameSubject = PublishSubject.create<Unit>()
    private val playerStateSubject = PublishSubject.create<String>()
    protected val commentSubject = PublishSubject.create<Unit>()
    val ageSensitiveSubject = PublishSubject.create<FeedModel>()

    /**
     * These getters expose the subjects as plain Observables, so outside callers can subscribe but
     * cannot emit.
     */
    val fullscreenEvents: Observable<Pair<Boolean, FeedModel>>
        get() = fullscreenSubject

    val playerViewEvents: Observable<Pair<PlayerView, FeedModel>>
        get() = playerViewSubject

    val completeItemEvents: Observable<FeedModel>
        get() = completeItemSubject

    val adClickEvents: Observable<Unit>
        get() = adClickSubject

    val adEndEvents: Observable<Unit>
        get() = adEndSubject

    val firstFrameEvents: Observable<Unit>
        get() = firstFrameSubject

    val playerStateEvents: Observable<String>
        get() = playerStateSubject

    /**
     * BasePaginationAdapter appends this model as the loading row. onCreateViewHolder tells it
     * apart by view type, not by value.
     */
    override fun createLoadingItem() = emptyModel

    
    /**
     * Any view type other than 100 is inflated as a video feed row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        // 100 is the loading item's view type
        return if (viewType == 100) {
            PlaceholderViewHolder(
                DataBindingUtil.inflate<ProgressBarBinding5>(
                    LayoutInflater.from(context), R.layout.progress_bar, parent, false
                )
            )
        } else {
            ItemViewHolder(
                DataBindingUtil.inflate<FeedItemBindingBase2>(
                    LayoutInflater.from(context),
                    R.layout.list_item_video_feed,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Returns the position after the selection, or -1 past the end. For example, with 5 items and
     * selectedIndex 4, index 5 is at least 5, so the result is -1. With nothing selected (-1), the
     * result is 0 when the list is not empty.
     */
    fun nextIndex(): Int {
        val index = selectedIndex + 1
        return if (index >= itemList.size) -1 else index
    }

    /**
     * Compares by equality and returns the first matching position, or -1 when no item matches.
     */
    fun indexOfItem(item: FeedModel): Int {
        itemList.forEachIndexed { index, videoAsset -> if (videoAsset == item) return index }
        return -1
    }

    /**
     * Updates the controls' play state as well as the player, so the toggle icon matches the
     * player's state.
     */
    fun pausePlayback() {
        player.pause()
        controls.setPlaying(false)
    }

    /**
     * Rebinds the new item's row so its action visibility reflects the change. A null item or an
     * item not in the list only updates the field.
     */
    fun updateCurrentItem(item: FeedModel?) {
        currentItem = item
        item?.let {
            val index = itemList.indexOf(it)
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Selecting the current index again does nothing. Otherwise both the old and the new row are
     * rebound: the old one hides the video and resets its description, and the new one binds the
     * player. Passing -1 clears the selection.
     */
    open fun selectIndex(index: Int) {
        if (selectedIndex == index) return

        if (selectedIndex != -1) notifyItemChanged(selectedIndex)

        selectedIndex = index

        if (selectedIndex != -1) notifyItemChanged(selectedIndex)
    }

    /**
     * Called both from outside and through the controls listener. The value is stored so that
     * later attachControls calls restore it.
     */
    fun onMuteChanged(isMuted: Boolean) {
        muted = isMuted
        player.setMuted(muted)
    }

    /**
     * Shared base so that loading rows and video rows can share one adapter type parameter.
     */
    abstract class FeedViewHolder(binding: ViewDataBinding) : BaseAdapter.BaseViewHolder<FeedModel>(binding)

    /**
     * Holds the progress-bar row. It adds no binding logic of its own.
     */
    inner class PlaceholderViewHolder(binding: ViewDataBinding) : FeedViewHolder(binding)

    inner class ItemViewHolder(
        private val itemBinding: FeedItemBindingBase2,
    ) : FeedViewHolder(itemBinding) {

        /**
         * When casting, the player is cast to AstroDynamicPlayer, so this path requires the player
         * to be that type. If the active player is a cast player, its remote callback is attached.
         */
        private fun attachControls(feedItem: FeedItemBindingBase2) {
            if (player.isCasting()) {
                val astroPlayer = (player as AstroDynamicPlayer).getCurrentPlayer()
                if (astroPlayer is AstroCastPlayer) {
                    astroPlayer.attachRemoteCallback()
                }
            }

            // The first attach initializes the controls in portrait mode. Later attaches only
            // refresh the progress bar, because the same instance is reused across rows.
            if (!controls.isInitialized()) {
                (controls as VideoPlayerControls).init(context!!, Orientation.PORTRAIT)
            } else {
                (controls as VideoPlayerControls).setProgressBar()
            }

            val view = controls.view
            // A View can have only one parent, and Android rejects adding a child that already has
            // one. The controls view is therefore detached from the previous row before it is
            // added here.
            view.parent?.let { (it as ViewGroup).removeView(view) }
            feedItem.playerFrame.addView(view)
            controls.setListener(playerListener)
            controls.setMuted(muted)

            // Only a muted state is pushed to the player here. An unmuted state is left as the
            // player already has it.
            if (muted) player.setMuted(muted)
        }

        /**
         * Every listener captures this row's binding, so UI updates go to the row that was
         * selected when the bind happened.
         */
        private fun bindPlayerCallbacks(feedItem: FeedItemBindingBase2) {

            // Buffer updates
            player.addBufferListener { onBuffer(it, feedItem) }

            player.addCaptionsListListener { onCaptionList(feedItem, it) }

            player.addErrorListener { onError(feedItem, it.toString()) }

            player.addFirstFrameListener { onFirstFrame(feedItem) }

            player.addIdleListener { onIdle(feedItem, it) }

            player.addVisualQualityListener { onVisualQuality(feedItem, it) }

            player.addTimeListener { position, duration -> onTimeChanged(position, duration) }

            player.addAudioTrackChangedListener { onAudioTrackChanged(feedItem, it) }

            player.addAudioTracksListener { onAudioTracks(feedItem, it) }

            player.addSeekedListener { onSeeked(feedItem) }

            player.addCompleteListener { onComplete(feedItem) }

            player.addFullscreenListener { onFullScreen(it, feedItem) }

            player.addVideoSizeListener(LiveVideoSizeListener())

            player.addSurfaceDestroyedListener(LiveSurfaceDestroyedListener())

            // Only ad end and ad click are forwarded. The controls are touched only after they
            // have been initialized, because ad callbacks can arrive before attachControls runs.
            player.addAdListener(object : AdPlaybackListener {
                override fun onAdProgress(current: Long, duration: Long) {}
                override fun onAdStart() {}
                override fun onAdSkipped() {}
                override fun onAdLog(tag: String, message: String) {}
                override fun onAdError() {}
                override fun onAdEnd() {
                    adEndSubject.onNext(Unit)
                    if (controls.isInitialized()) {
                        (controls as VideoPlayerControls).onAdEnded()
                    }
                }
                override fun onAdClick(clickThroughUrl: String) {
                    adClickSubject.onNext(Unit)
                    if (controls.isInitialized()) {
                        (controls as VideoPlayerControls).setAdMode(true)
                        (controls as VideoPlayerControls).onAdClicked()
                    }
                }
                // Only the stored flag is updated here. The controls' mute display changes through
                // the mute listener below.
                override fun onAdMute(isMute: Boolean) {
                    muted = isMute
                }
            })

            player.addPlayerEventListener(object : PlayerEventListener {})
            player.addMuteListener {
                muted = it
                controls.setMuted(it)
            }
            player.addPlayListener { state -> onPlay(feedItem, state) }
            player.addCastStateListener { playing, deviceName ->
                onCastStarted(playing, deviceName, feedItem)
            }
        }
        
        /**
         * Called for every row. The shared player is bound only when this row's adapterPosition
         * equals selectedIndex.
         */
        override fun bind(item: FeedModel) {
            super.bind(item)

            val isSelected = selectedIndex == adapterPosition
            setupEventSubject(itemBinding, item)

            itemBinding.setFeedModel(item)
            itemBinding.setShowVideo(isSelected)
            itemBinding.setShowActions(item == currentItem)
            // Highlights the dot separators in the counter text. When there is no context, a
            // literal bullet character is highlighted instead.
            itemBinding.tvSocialCounter.setText(
                SpannableString(item.socialCounterInfo).highlightText(
                    context?.getString(R.string.dot) ?: "\u2022", itemBinding.tvSocialCounter.currentTextColor
                ), TextView.BufferType.SPANNABLE
            )
            itemBinding.videoAspectRatio.setAspectRatio(item.ratio)
            itemBinding.tvVideoFeedDescription.text = item.videoDescription.trim()

            // age-sensitive previews are loaded with a transformation
            if (item.ageSensitiveContentValue) {
                GlideImageLoaderProvider.imageLoader.displayImageTransformed(
                    item.captionImageUrl,
                    itemBinding.ivVideoFeedImagePreview,
                    UiHelper.createDefaultSpacing()
                )
            } else {
                GlideImageLoaderProvider.imageLoader.displayImage(
                    item.captionImageUrl,
                    itemBinding.ivVideoFeedImagePreview
                )
                GlideImageLoaderProvider.imageLoader.displayImage(
                    item.captionImageUrl,
                    itemBinding.ivVideoFeedImagePreviewInsidePlayer
                )
            }

            UiHelper.setVisibilityState(itemBinding.ageSensitiveIcon,item.ageSensitiveContentValue)
            UiHelper.setVisibilityState(itemBinding.nonAgeSensitiveOverlay,!item.ageSensitiveContentValue)

            // The description is trimmed before this check, so whitespace-only text hides both the
            // text and the read-more button.
            val isEmpty = itemBinding.tvVideoFeedDescription.text.isBlank()
            if (isEmpty) {
                UiHelper.setVisibilityState(itemBinding.tvVideoFeedDescription,false)
                UiHelper.setVisibilityState(itemBinding.readMoreButton,false)
            } else {
                UiHelper.setVisibilityState(itemBinding.tvVideoFeedDescription,true)
                // A row the user has already expanded is restored expanded with its button
                // visible, before the layout check below runs.
                if (item.readMoreStatus){
                    UiHelper.setVisibilityState(itemBinding.readMoreButton,true)
                    setDescriptionExpanded(itemBinding, true)
                }
                // The ellipsis position is known only after layout, so the check waits for one
                // layout pass and then removes itself so it runs only once per bind.
                itemBinding.tvVideoFeedDescription.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        if (view != null) {
                            view.removeOnLayoutChangeListener(this)
                        }
                        if (itemBinding.tvVideoFeedDescription.layout != null) {
                            val lineCount = itemBinding.tvVideoFeedDescription.layout.lineCount
                            // getEllipsisStart gives the offset where the last line's ellipsis
                            // begins, or 0 when that line is not ellipsized. For example, a text
                            // cut at offset 120 yields 120 characters, which are not blank, so the
                            // button is shown. A text that fits yields "", which is blank.
                            val text =
                                itemBinding.tvVideoFeedDescription.text.subSequence(0, itemBinding.tvVideoFeedDescription.layout.getEllipsisStart(lineCount -1)).toString()
                            val defaultMaxLines = itemBinding.tvVideoFeedDescription.getResources().getInteger(R.integer.tv_description_default_max_length)
                            if (text.isNotBlank()) {
                                UiHelper.setVisibilityState(itemBinding.readMoreButton,true)
                            } else {
                                // The button is hidden only when nothing is truncated and the text
                                // is collapsed. An expanded description keeps its read-less
                                // button.
                                if (text.isBlank() && itemBinding.tvVideoFeedDescription.maxLines == defaultMaxLines){
                                    UiHelper.setVisibilityState(itemBinding.readMoreButton,false)
                                }
                            }
                            // The text counts as collapsed when maxLines equals the default, so a
                            // click expands it. The new state is also saved on the model, which
                            // must be a MutableFeedModel, so a rebind restores it.
                            itemBinding.readMoreButton.setOnClickListener(View.OnClickListener { v: View? ->
                                val isCollapsed = itemBinding.tvVideoFeedDescription.maxLines == defaultMaxLines
                                setDescriptionExpanded(itemBinding, isCollapsed)
                                (item as MutableFeedModel).setReadMoreStatus(isCollapsed)
                            })
                        }
                    }
                })
            }
            // For the selected row, the tracker is started only when the item has a non-blank
            // video URL.
            if (isSelected) {
                if (playbackTracker == null) {
                    playbackTracker = ServiceHolder.service.createTracker("video_start_time")
                }
                if (!item.videoUrl.isNullOrBlank()) {
                    playbackTracker?.start()
                }
                // Playback is wired up only for content that is not age-sensitive. The PlayerView
                // is emitted last, after the callbacks and controls are in place.
                if (!item.ageSensitiveContentValue) {
                    UiHelper.setVisibilityState(itemBinding.ageSensitiveContainer,false,true)
                    UiHelper.setVisibilityState(itemBinding.playerControls,true,false)
                    UiHelper.setVisibilityState(itemBinding.nonAgeSensitiveOverlay, true,false)
                    bindPlayerCallbacks(itemBinding)
                    attachControls(itemBinding)
                    // Touches on the overlay are routed to the shared controls, so show and hide
                    // gestures reach whichever row currently hosts them.
                    itemBinding.touchOverlay.setOnTouchListener(controls)
                    itemBinding.playerView.setOverlay(controls.view)
                    playerViewSubject.onNext(Pair(itemBinding.playerView, item))
                } else {
                    UiHelper.setVisibilityState(itemBinding.ageSensitiveContainer,true,false)
                    UiHelper.setVisibilityState(itemBinding.playerControls,false,true)
                    UiHelper.setVisibilityState(itemBinding.nonAgeSensitiveOverlay,false,true)
                    GlideImageLoaderProvider.imageLoader.displayImageTransformed(
                        item.captionImageUrl,
                        itemBinding.ivVideoFeedImagePreview,
                        UiHelper.createDefaultSpacing()
                    )
                    ageSensitiveSubject.onNext(item)
                }
            } else {
                setDescriptionExpanded(itemBinding, false)
                (item as MutableFeedModel).setReadMoreStatus(false)
            }
        }

        /**
         * Each click stream is mapped to a tagged ViewEvent for this item and bound into the
         * inherited events subject.
         */
        private fun setupEventSubject(bindings: FeedItemBindingBase2, item: FeedModel) {
            bindings.cvVideoFeedContainer.clicks()
                .map { BaseAdapter.ViewEvent("CLICK", item) }
                .bind(events)

            // Clicks on an item that has already been liked are dropped. The like animation runs
            // as a side effect inside map, so it plays only for clicks that pass the filter.
            bindings.likeIcon.clicks().filter { !item.hasBeenLiked() }
                .map {
                    UiHelper.animateImageIn(bindings.likeIcon)
                    BaseAdapter.ViewEvent("CLICK_LIKE", item)
                }.bind(events)

            bindings.ivVideoFeedComment.clicks()
                .map { BaseAdapter.ViewEvent("CLICK_COMMENT", item) }
                .bind(events)

            bindings.ivVideoFeedShare.clicks()
                .map { BaseAdapter.ViewEvent("CLICK_SHARE", item) }
                .bind(events)

            // Reloading hides this row's actions before the event is emitted.
            bindings.ivVideoFeedVideoRefresh.clicks()
                .map {
                    bindings.setShowActions(false)
                    BaseAdapter.ViewEvent("CLICK_RELOAD", item)
                }.bind(events)
        }

        private fun seekTo(progress: Long, feedItem: FeedItemBindingBase2) {
            showProgress(feedItem)
            player.seekTo(progress)
        }

        /**
         * Jumps 10,000 units forward or back and clamps the target. For example, with duration
         * 60000 and position 55000, a forward jump gives 65000, which exceeds the duration, so the
         * target becomes 59000. A backward jump from 4000 gives -6000, which becomes 0. A duration
         * of 0 or less only hides the progress.
         */
        fun seekRelative(isForward: Boolean, feedItem: FeedItemBindingBase2) {
            showProgress(feedItem)
            val duration = player.getDuration().toInt()
            var position = player.getPosition().toInt()

            if (duration > 0) {
                position = if (isForward) position + 10000 else position - 10000

                var longPos = position.toLong()
                val longDur = duration.toLong()

                when {
                    longPos > longDur -> {
                        longPos = longDur - 1000
                    }

                    longPos < 0 -> {
                        longPos = 0
                    }
                }

                // The controls are updated directly with the clamped values instead of waiting for
                // the next time callback.
                player.seekTo(longPos)
                controls.setPosition(longPos)
                controls.setDuration(longDur)

                hideProgress(feedItem)
            } else hideProgress(feedItem)
        }

        /**
         * Reads itemList[selectedIndex], so it requires a valid selection. The event is emitted
         * before the player is told to play or pause.
         */
        private fun togglePlayback(state: Boolean) {
            if (!state) {
                events.onNext(BaseAdapter.ViewEvent("CLICK_PAUSE", itemList[selectedIndex]))
                player.pause()
            } else {
                events.onNext(BaseAdapter.ViewEvent("CLICK_PLAY", itemList[selectedIndex]))
                player.play()
            }
        }

        /**
         * Routes control actions back into this row. The fullscreen-changed callback reports the
         * item at adapterPosition, while the player's own fullscreen listener uses selectedIndex.
         */
        private val playerListener = object : VideoPlayerListener {
            override fun onPlay() = togglePlayback(true)
            override fun onPause() = togglePlayback(false)
            override fun onSeek(position: Long) = seekTo(position, itemBinding)
            override fun onMuteChanged(isMuted: Boolean) = this@VideoFeedAdapter.onMuteChanged(isMuted)
            override fun onFullScreenChanged(isFullScreen: Boolean) {
                fullscreenSubject.onNext(Pair(isFullScreen, itemList[adapterPosition]))
            }
            // A fullscreen press emits false on playToggleSubject and seeks back; a cast press
            // emits true and seeks forward.
            override fun onFullScreenPressed() {
                playToggleSubject.onNext(false)
                seekRelative(false, itemBinding)
            }
            override fun onCastPressed() {
                playToggleSubject.onNext(true)
                seekRelative(true, itemBinding)
            }
            override fun onCommentPressed() {
                commentSubject.onNext(Unit)
            }
            override fun onSharePressed() {}
            override fun onBackPressed() {}
        }

        private fun hideProgress(feedItem: FeedItemBindingBase2) {
            UiHelper.setVisibilityState(feedItem.videoControls, false)
        }

        private fun showProgress(feedItem: FeedItemBindingBase2) {
            UiHelper.setVisibilityState(feedItem.videoControls, true)
        }

        /**
         * Expanded means unlimited lines. Collapsed uses the resource default, or 3 without a
         * context. Collapse detection elsewhere relies on maxLines equaling that default.
         */
        protected open fun setDescriptionExpanded(feedItem: FeedItemBindingBase2, isExpand: Boolean) {
            feedItem.tvVideoFeedDescription.maxLines = if (isExpand) Int.MAX_VALUE else context?.resources?.getInteger(R.integer.tv_description_default_max_length) ?: 3
            feedItem.readMoreButton.text = if (isExpand) {
                context?.getString(R.string.read_less)
            } else {
                context?.getString(R.string.read_more)
            }
        }

        //region Player Listeners
        private fun onPlay(feedItem: FeedItemBindingBase2, playerState: String) {
            AndroidLogger.logDebug(TAG, "onBuffer: $playerState")

            if (playerState == "PLAYING") {
                hideProgress(feedItem)
                controls.setPlaying(true)
            } else if (playerState == "PAUSED") {
                hideProgress(feedItem)
                controls.setPlaying(false)
            }
        }

        /**
         * IDLE is treated like PLAYING: the progress is hidden and the controls show the playing
         * state.
         */
        private fun onBuffer(playerState: String, feedItem: FeedItemBindingBase2) {
            AndroidLogger.logDebug(TAG, "onBuffer: $playerState")

            when (playerState) {
                "BUFFERING" -> {
                    showProgress(feedItem)
                }
                "PAUSED" -> {
                    hideProgress(feedItem)
                    controls.setPlaying(false)
                }
                "PLAYING", "IDLE" -> {
                    hideProgress(feedItem)
                    controls.setPlaying(true)
                }
            }
        }

        private fun onCaptionList(feedItem: FeedItemBindingBase2, captions: List<*>) {
            AndroidLogger.logDebug(TAG, "onCaptionList: " + captions.size)
        }

        private fun onAudioTrackChanged(feedItem: FeedItemBindingBase2, track: Int) {
            AndroidLogger.logDebug(TAG, "onAudioTrackChanged: $track")
        }

        private fun onAudioTracks(feedItem: FeedItemBindingBase2, trackList: List<*>) {
            AndroidLogger.logDebug(TAG, "onAudioTracks: " + trackList.size)
        }

        /**
         * The first frame ends the start-time measurement as a success and notifies subscribers
         * through firstFrameEvents.
         */
        private fun onFirstFrame(feedItem: FeedItemBindingBase2) {
            AndroidLogger.logDebug(TAG, "onFirstFrame: ")

            controls.isInitialized()
            hideProgress(feedItem)

            playbackTracker?.logEvent("video_playback_success", 1L)
            playbackTracker?.stop()
            firstFrameSubject.onNext(Unit)
        }

        private fun onSeeked(feedItem: FeedItemBindingBase2) {
            AndroidLogger.logDebug(TAG, "onSeeked: ")
        }

        /**
         * Reports the finished item when the row still has a position; adapterPosition is -1 once
         * the row is detached. At the last item, the next time update pauses playback. Otherwise,
         * DailyMotion playback is destroyed.
         */
        private fun onComplete(feedItem: FeedItemBindingBase2) {
            AndroidLogger.logDebug(TAG, "onComplete: ")

            val index = adapterPosition
            if (index >= 0)
                completeItemSubject.onNext(itemList[index])

            if (nextIndex() == -1)
                playlistEnded = true
            else if (player.isDailyMotion())
                player.onDestroy()
        }

        private fun onFullScreen(isFullScreen: Boolean, feedItem: FeedItemBindingBase2) {
            fullscreenSubject.onNext(Pair(isFullScreen, itemList[selectedIndex]))
            AndroidLogger.logDebug(TAG, "onFullscreen: $isFullScreen")
        }

        private fun onVisualQuality(feedItem: FeedItemBindingBase2, visualQuality: VisualQuality) {
            AndroidLogger.logDebug(TAG, "onVisualQuality: ${visualQuality.detail.id} | ${visualQuality.mode.name} | ${visualQuality.reason.name}")
        }
        /**
         * The casting label, icon, device text and inside-player preview are shown only while
         * casting is active.
         */
        private fun onCastStarted(playing: Boolean, deviceName: String, binding: FeedItemBindingBase2) {
            controls.setCastingState(playing, deviceName)
            binding.tvPlayingOn.text = "Playing on $deviceName"

            UiHelper.setVisibilityState(binding.tvPlayingOn, playing, true)
            UiHelper.setVisibilityState(binding.ivVideoFeedImagePreviewInsidePlayer, playing, true)
            UiHelper.setVisibilityState(binding.castingLabel, playing, true)
            UiHelper.setVisibilityState(binding.castingIcon, playing, true)
        }

        /**
         * Keeps the controls' position and duration in sync. It also consumes the playlistEnded
         * flag that onComplete sets.
         */
        private fun onTimeChanged(position: Long, duration: Long) {
            controls.setDuration(duration)
            controls.setPosition(position)

            if (playlistEnded) {
                pausePlayback()
                playlistEnded = false
            }
        }

        /**
         * An error ends the start-time measurement as a failure, so the tracker records at most
         * one outcome per start.
         */
        private fun onError(feedItem: FeedItemBindingBase2, error: String) {
            AndroidLogger.logError(TAG, "onError: $error")

            playbackTracker?.logEvent("video_playback_failure", 1L)
            playbackTracker?.stop()
        }

        private fun onIdle(feedItem: FeedItemBindingBase2, playerState: String) {
            AndroidLogger.logDebug(TAG, "onIdle: $playerState")
        }
    }

    companion object {
        /**
         * Log tag used by every player callback in this adapter.
         */
        private val TAG = VideoFeedAdapter::class.java.simpleName
    }
}
