/*
 * Supplies a RecyclerView adapter for a home feed that mixes feed posts, MREC ad slots, an
 * optional voting banner and a trailing loading row. Adapter positions are translated to list
 * indexes: when a banner is set and made visible it takes adapter position 1, so later items shift
 * by one, and a loading row is appended while loading is true. One selected position shows a
 * volume control whose mute flag is shared by all holders. Binding that row pushes values to the
 * volume, player and feed subjects a host subscribes to, while taps go to the base adapter's event
 * stream tagged with the companion's strings.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import my.com.fendavel.android.shared.commons.views.ViewClicks
import app.databinding.ListItemHomeAdsBannerBinding2 as ListItemHomeAdsBannerBinding
import app.databinding.ListItemHomeFeedBinding
import app.databinding.ListItemHomeFeedLoadingBinding
import app.databinding.ListItemMrecAdvertisementBinding
import app.adapters.AdServiceHolder
import app.adapters.UiHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.player.AstroPlayer
import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import net.misalia.era.R
import app.time.NetworkStatus
import app.ui.highlightText

/**
 * [BaseListAdapter] for the home feed.
 *
 */
class HomeFeedListAdapter : BaseListAdapter<FeedModel, HomeFeedListAdapter.BaseFeedViewHolder>(
    object : DiffUtil.ItemCallback<FeedModel>() {
        /**
         * Rows are matched by feedId, so an updated copy of the same post is treated as a change
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: FeedModel, newItem: FeedModel): Boolean {
            return oldItem.feedId == newItem.feedId
        }

        override fun areContentsTheSame(oldItem: FeedModel, newItem: FeedModel): Boolean {
            return oldItem == newItem
        }
    }
) {
    // Bound to the loading and banner rows, which have no list item of their own.
    private val emptyModel = FeedModel.EMPTY_MODEL

    // Read when an MREC slot is bound; if it is null or not enabled, the slot stays without an ad
    // view.
    var adItem: Advertisement.AdvertisementItem? = null
    private var banner: VotingData? = null

    // The banner row exists only when this is true and banner has been set; see showsBanner.
    private var bannerVisible = false
    // Holds an adapter position, not a list index, because ItemViewHolder compares it with
    // adapterPosition; -1 means nothing is selected.
    var selectedPosition = -1
        private set
    // Shared by every feed holder and flipped by the volume button of the selected row.
    private var muted = true // Initially muted.

    // Only used to register a fullscreen listener when the selected video row is bound.
    private var player: AstroPlayer? = null

    // Emits the mute flag each time the selected row is bound and each time its volume button is
    // tapped.
    private val volumeSubject = PublishSubject.create<Boolean>()
    val volumeEvents: Observable<Boolean> get() = volumeSubject

    // Emits the player view and item of the selected video row on every bind, so the host can
    // attach playback to that view.
    private val playerSubject = PublishSubject.create<Pair<PlayerView, FeedModel>>()
    val playerEvents: Observable<Pair<PlayerView, FeedModel>> get() = playerSubject

    // Emits items bound without the volume control: rows that are not selected, have no video, or
    // run with background data restricted.
    private val feedSubject = PublishSubject.create<FeedModel>()
    val feedEvents: Observable<FeedModel> get() = feedSubject

    // Redraws the whole list because setting the banner can add a row and shift every later
    // position.
    fun setBanner(bannerData: VotingData) {
        banner = bannerData
        notifyDataSetChanged()
    }

    fun setBannerVisibility(bannerVisibility: Boolean) {
        bannerVisible = bannerVisibility
        notifyDataSetChanged()
    }

    /**
     * Selects a position for volume interaction. At any given time only one position is selected.
     *
     * @param index Index of position to set.
     */
    fun selectPosition(index: Int) {
        // Both the old and the new row are refreshed, so the volume control leaves one and appears
        // on the other.
        val oldSelectedPosition = selectedPosition
        if (oldSelectedPosition != -1) {
            notifyItemChanged(oldSelectedPosition)
        }

        selectedPosition = index
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    // indexOf relies on FeedModel equality, so an item that no longer equals its list copy is not
    // found and nothing is refreshed.
    fun refreshItem(item: FeedModel) {
        val position = currentList.indexOf(item)
        if (position >= 0) {
            // Converts a list index to an adapter position around the banner at position 1: index
            // 0 stays 0, while index 3 becomes 4.
            notifyItemChanged(if (showsBanner() && position >= 1) position + 1 else position)
        }
    }

    // region Overrides

    override fun getItemCount(): Int {
        // Example with five items: banner and loading give 7 rows, banner only or loading only
        // give 6, and neither gives 5.
        return if (loading && showsBanner()) {
            currentList.size + 2
        } else if (!loading && !showsBanner()) {
            currentList.size
        } else {
            currentList.size + 1
        }
    }

    // View types: 100 loading, 101 feed item, 102 banner, 105 MREC ad.
    override fun getItemViewType(position: Int): Int {
        // The loading row is always the last position, so it is checked before any banner mapping.
        if (loading && position == itemCount - 1) {
            return 100
        }

        if (showsBanner()) {
            // The item at position 1 is the banner.
            if (currentList.isEmpty() || position == 1) {
                return 102
            }

            // Position 0 reads index 0 and positions above 1 step back by one; with five items,
            // position 5 reads index 4. With an empty list, position 0 already returned the banner
            // type above.
            val subtractPosition = if (position > 1) position - 1 else position
            val item = getItem(subtractPosition)
            // Ad slots are marked by a sentinel model placed in the list and found by equality.
            if (item == MutableFeedModel.AD_MODEL) {
                return 105
            }

            return 101
        } else {
            val item = getItem(position)
            if (item == MutableFeedModel.AD_MODEL) {
                return 105
            }
            return 101
        }
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        // Returns before binding when the list is empty, so the banner and loading rows are bound
        // only while at least one item exists.
        if (position == -1 || currentList.isEmpty()) {
            return
        }

        // Mirrors the checks in getItemViewType so each holder receives the model that matches its
        // type.
        if (loading && position == itemCount - 1) {
            holder.bind(emptyModel)
            return
        }

        if (showsBanner()) {
            if (currentList.isEmpty() || position == 1) {
                holder.bind(emptyModel)
                return
            }

            val subtractPosition = if (position > 1) position - 1 else position
            val item = getItem(subtractPosition)
            holder.bind(item)
        } else {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseFeedViewHolder) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        // The codes match getItemViewType; any other code, including 101, produces a feed item
        // holder.
        return when (viewType) {
            102 -> {
                DataBindingUtil.inflate<ListItemHomeAdsBannerBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_ads_banner,
                    parent,
                    false
                ).run {
                    HomeAdsBannerViewHolder(binding = this)
                }
            }
            105 -> {
                DataBindingUtil.inflate<ListItemMrecAdvertisementBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_mrec_advertisement,
                    parent,
                    false
                ).run {
                    MRECAdViewHolder(binding = this)
                }
            }

            100 -> {
                DataBindingUtil.inflate<ListItemHomeFeedLoadingBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_feed_loading,
                    parent,
                    false
                ).run {
                    LoadingViewHolder(binding = this)
                }
            }
            else -> { // Social.
                DataBindingUtil.inflate<ListItemHomeFeedBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_feed,
                    parent,
                    false
                ).run {
                    ItemViewHolder(binding = this)
                }
            }
        }
    }
    // endregion

    // region Logic

    private var loading = false
    // The notification is sent before the flag changes: while loading is false, itemCount equals
    // the index the new loading row will take, and while it is true, itemCount - 1 is the row
    // being removed. Repeating the current state notifies nothing.
    fun setLoading(loadingState: Boolean) {
        val currentLoadingState = loading
        if (currentLoadingState.not() && loadingState) {
            notifyItemInserted(itemCount)
        } else if (currentLoadingState && loadingState.not()) {
            notifyItemRemoved(itemCount - 1)
        }

        loading = loadingState
    }

    fun setMuted(mute: Boolean) {
        // The selected row is rebound so its volume icon shows the new state.
        muted = mute
        notifyItemChanged(selectedPosition)
    }


    /**
     * Set muted state without refreshing the whole view.
     *
     * @param mute Mute state of volume.
     */
    fun setMutedSilently(mute: Boolean) {
        // Rows already on screen keep their current icon until they are bound again.
        muted = mute
    }

    private var visible = true

    /**
     * Visibility of the volume button and its overlay.
     *
     * @param isVisible True is visible, False otherwise.
     */
    fun setVisible(isVisible: Boolean) {
        // Only the selected row is refreshed; other feed rows pick up the flag the next time they
        // are bound.
        visible = isVisible
        notifyItemChanged(selectedPosition)
    }

    // This decides whether every position after 0 is offset by one, which is why both banner
    // setters redraw the whole list.
    private fun showsBanner(): Boolean {
        return banner != null && bannerVisible
    }

    fun setPlayer(newPlayer: AstroPlayer?) {
        player = newPlayer
    }

    // endregion

    // region ViewHolders

    abstract inner class BaseFeedViewHolder(binding: ViewDataBinding) :
        BaseListAdapter.ListItemViewHolder<FeedModel>(binding)

    inner class ItemViewHolder(binding: ViewDataBinding) : BaseFeedViewHolder(binding) {
        override fun bind(item: FeedModel) {
            super.bind(item)

            val binding = this.binding as ListItemHomeFeedBinding
            val pv: PlayerView = binding.pvHomeFeedPlayer

            binding.item = item
            UiHelper.setVisibilityState(binding.rlHomeFeedRemindMe, item.hasReminder())

            // Because selectedPosition is compared with adapterPosition, callers must pass
            // positions that already include the banner offset.
            val showVolume = selectedPosition == adapterPosition &&
                    item.hasVideo() &&
                    NetworkStatus.isBackgroundDataRestricted(binding.root.context).not()
            binding.showVolume = showVolume

            applyCornerStyles(binding)
            // Click streams are set up again on every bind and capture the item bound this time.
            setupEventSubjects(binding, item)

            binding.rlHomeFeedPreview.setAspectRatio(item.ratio)
            // Age-sensitive previews are loaded through the Glide loader with the
            // UiHelper.createDefaultSpacing transformation and are covered by ageSensitiveView.
            if (item.ageSensitiveContentValue) {
                GlideImageLoaderProvider.instance.imageLoader.run {
                    displayImageTransformed(
                        item.captionImageUrl,
                        binding.ivHomeFeedImagePreview,
                        UiHelper.createDefaultSpacing()
                    )
                }
            } else {
                ImageLoaderProvider.instance.imageLoader.run {
                    displayImage(item.captionImageUrl, binding.ivHomeFeedImagePreview)
                }
            }

            UiHelper.setVisibilityState(binding.ageSensitiveView, item.ageSensitiveContentValue)
            val socialCounterInfo = item.socialCounterInfo
            // Occurrences of the dot string are drawn in white; with no context, "•" and black are
            // used instead.
            binding.tvSocialCounter.setText(
                SpannableString(socialCounterInfo).highlightText(
                    binding.root.context?.getString(R.string.com_dot) ?: "•",
                    binding.root.context?.getColor(R.color.white) ?: Color.BLACK
                ), TextView.BufferType.SPANNABLE
            )

            if (showVolume) {
                // Going fullscreen from the player emits the same CLICK event as tapping the row.
                player?.addFullscreenListener {
                    getEvents().onNext(BaseAdapter.ViewEvent("CLICK", item))
                }

                binding.muted = muted
                ViewClicks.clicks(binding.ivHomeFeedVolume)
                    .map {
                        // Each tap flips the adapter-wide flag, so the new state also applies to
                        // whichever row is selected next.
                        muted = muted.not()
                        binding.muted = muted

                        muted
                    }
                    .bindTo(volumeSubject)

                // Emitting the current state on bind lets the host match the player's volume
                // before any tap.
                volumeSubject.onNext(muted)
                playerSubject.onNext(Pair(pv, item))
            } else {
                feedSubject.onNext(item)
            }

            // The visible flag hides both the volume button and the overlay, which otherwise also
            // forwards CLICK.
            if (visible){
                binding.ivHomeFeedVolume.visibility = View.VISIBLE
                binding.viewOverLay.visibility = View.VISIBLE
            } else {
                binding.ivHomeFeedVolume.visibility = View.GONE
                binding.viewOverLay.visibility = View.GONE
            }
        }

        private fun setupEventSubjects(binding: ListItemHomeFeedBinding, item: FeedModel) {
            ViewClicks.clicks(binding.rlHomeFeedRoot)
                .map { BaseAdapter.ViewEvent("CLICK", item) }
                .bindTo(getEvents())

            ViewClicks.clicks(binding.viewOverLay)
                .map { BaseAdapter.ViewEvent("CLICK", item) }
                .bindTo(getEvents())

            ViewClicks.clicks(binding.ivHomeFeedLike)
                .filter { item.hasBeenLiked().not() }
                .map {
                    UiHelper.animateImageIn(binding.ivHomeFeedLike)
                    BaseAdapter.ViewEvent("CLICK_LIKE", item)
                }
                .bindTo(getEvents())

            ViewClicks.clicks(binding.ivHomeFeedComment)
                .map { BaseAdapter.ViewEvent("CLICK_COMMENT", item) }
                .bindTo(getEvents())

            ViewClicks.clicks(binding.ivHomeFeedShare)
                .map { BaseAdapter.ViewEvent("CLICK_SHARE", item) }
                .bindTo(getEvents())

            ViewClicks.clicks(binding.rlHomeFeedRemindMe)
                .map { BaseAdapter.ViewEvent("CLICK_REMIND_ME", item) }
                .bindTo(getEvents())
        }

        private fun applyCornerStyles(binding: ListItemHomeFeedBinding) =
            with(binding) {
                with(binding.ivHomeFeedImagePreview.resources) {
                    // R.dimen.r10 in pixels gives the one radius used for both the preview and the
                    // web caption.
                    val roundCornerPx = getDimensionPixelSize(R.dimen.r10)
                    val radius = roundCornerPx.toFloat()
                    UiHelper.applyClipOutline(rlHomeFeedPreview, radius)
                    applyRoundedOutline(llHomeFeedWebCaption, radius)
                }
            }

        /**
         * The rounded rectangle starts radius pixels above the view's top, so its top corners lie
         * outside the view and only the bottom corners clip round; with a radius of 10 the shape
         * spans -10 to the view height.
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        private fun applyRoundedOutline(view: View, radius: Float) {
            view.outlineProvider =
                object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        // Width and height are read each time the outline is computed, so the
                        // shape follows the view's current size.
                        outline?.setRoundRect(0, -radius.toInt(), view?.width!!, view?.height!!, radius)
                    }
                }

            view.clipToOutline = true
        }
    }

    inner class HomeAdsBannerViewHolder(binding: ViewDataBinding) : BaseFeedViewHolder(binding) {
        override fun bind(item: FeedModel) {
            super.bind(item)

            val binding = this.binding as ListItemHomeAdsBannerBinding
            // The banner image's visibility follows bannerVisible on every bind.
            UiHelper.setVisibilityState(binding.ivBannerImage, bannerVisible, true)
            val data = banner
            if (data != null) {
                ImageLoaderProvider.instance.imageLoader.run {
                    displayImageScaled(
                        data.imageUrl,
                        binding.ivBannerImage,
                        ImageView.ScaleType.CENTER_CROP
                    )
                }
            }

            // The event carries the model this row was bound with, which onBindViewHolder passes
            // as emptyModel.
            ViewClicks.clicks(binding.ivBannerImage)
                .map { BaseAdapter.ViewEvent("CLICK_ADS_BANNER", item) }
                .bindTo(getEvents())
        }
    }

    inner class MRECAdViewHolder(binding: ViewDataBinding) : BaseFeedViewHolder(binding) {
        /**
         * Kept on the holder so a rebind reuses the loaded ad while it is still a child of this
         * container.
         */
        private var adView: View? = null
        private var disposable: Disposable? = null

        override fun bind(item: FeedModel) {
            super.bind(item)

            val binding = this.binding as ListItemMrecAdvertisementBinding
            if (adItem?.isEnabled() == true) {
                // A new ad is requested only when none has loaded yet or the previous view is no
                // longer in this container.
                if (adView == null ||
                    binding.container.indexOfChild(adView) == -1) {
                    // Any pending load is disposed first, so an older result cannot arrive after a
                    // newer request.
                    disposable?.dispose()
                    disposable = AdServiceHolder.adService.loadBannerAd(binding.root.context, adItem!!)
                        .subscribe(
                            {adResult ->
                                adView = adResult.view
                                // Centres the ad in the container, with the R.dimen.r20 margin
                                // applied to the top and bottom.
                                val layoutParams =
                                    RelativeLayout.
                                    LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT)
                                        .apply {
                                            addRule(RelativeLayout.CENTER_IN_PARENT)
                                            val horizMargin =
                                                binding.root.context.resources.getDimension(R.dimen.r20).toInt()
                                            this.setMargins(0, horizMargin, 0, horizMargin)
                                        }

                                adView?.layoutParams = layoutParams
                                // The view is added only when it has no parent, so an ad view
                                // still attached elsewhere is not added here.
                                if (adView?.parent == null) {
                                    binding.container.addView(adView)
                                }
                            },
                            {
                                //Do nothing
                            }
                        )
                }
            }
        }
    }


    // Shows the loading layout; its bind is the base one, called with emptyModel.
    inner class LoadingViewHolder(binding: ViewDataBinding) : BaseFeedViewHolder(binding)

    // endregion

    companion object {
        /**
         * These values equal the strings the holders put into ViewEvent, so subscribers can
         * compare event types against them.
         */
        const val PRESS_HOME_FEED = "CLICK"
        const val PRESS_LIKE = "CLICK_LIKE"
        const val PRESS_COMMENT = "CLICK_COMMENT"
        const val PRESS_SHARE = "CLICK_SHARE"
        const val PRESS_REMIND_ME = "CLICK_REMIND_ME"
        const val PRESS_BANNER_CTA = "CLICK_ADS_BANNER"
    }
}
