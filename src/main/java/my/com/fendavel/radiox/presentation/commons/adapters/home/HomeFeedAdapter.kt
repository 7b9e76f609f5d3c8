/*
 * Shows a paginated feed of FeedModel items in a RecyclerView, mixing feed posts, MREC ad rows,
 * one voting banner row and a trailing loading row. getItemCount, getItemViewType and
 * onBindViewHolder share one position mapping: when hasAds is true, position 1 is the banner and
 * later rows read the item one index back, and while loading the last row is the spinner. Every
 * holder turns clicks into ViewEvents bound to the base class's events stream. Feed rows with
 * video also push player, mute and recycled-video signals through three PublishSubjects, while one
 * muted flag is shared by every row.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import my.com.fendavel.radiox.R
import android.graphics.Color
import android.graphics.Outline
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemHomeAdsBannerBinding2 as ListItemHomeAdsBannerBinding
import app.databinding.ListItemHomeFeedBinding
import app.databinding.ListItemMrecAdvertisementBinding
import app.databinding.ProgressBarBinding5
import app.time.NetworkStatus
import app.ui.highlightText
import my.com.fendavel.android.shared.commons.views.ViewClicks.clicks
import app.adapters.AdServiceHolder
import app.adapters.UiHelper
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.player.view.PlayerView
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

/**
 * Starts with an empty item list; rows come from the itemList kept by BasePaginationAdapter.
 */
class HomeFeedAdapter
protected constructor() : BasePaginationAdapter<FeedModel, HomeFeedAdapter.FeedViewHolder>(emptyList(), null) {
    // View type ids returned by getItemViewType and switched on in onCreateViewHolder, so they
    // only need to be distinct from one another.
    companion object {
        private const val TYPE_HOME_FEED_LIST = 101
        private const val TYPE_LOADING = 100
        private const val TYPE_HOME_FEED_BANNER = 102
        private const val TYPE_ADS_MREC = 105
    }

    private var votingData: VotingData? = null
    private var adsEnabled: Boolean = false

    private val placeholderItem: FeedModel = FeedModel.EMPTY_MODEL
    private var advertisementItem: Advertisement.AdvertisementItem? = null

    // A feed row shows its volume control only when its adapterPosition equals this value, which
    // starts at 0.
    private var playingPosition: Int = 0
    private var muteSubject: PublishSubject<Boolean> = PublishSubject.create()
    private var playerSubject: PublishSubject<Pair<PlayerView, FeedModel>> = PublishSubject.create()
    private var videoSubject: PublishSubject<FeedModel> = PublishSubject.create()
    // One flag for the whole adapter, so a mute toggled in one row is applied to the next video
    // row that binds.
    private var muted: Boolean = false

    // Any type other than the three listed falls through to a feed post holder, so
    // TYPE_HOME_FEED_LIST needs no branch of its own.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        return when (viewType) {
            TYPE_LOADING -> LoadMoreViewHolder(DataBindingUtil.inflate<ProgressBarBinding5>(LayoutInflater.from(context), R.layout.list_item_home_feed_loading, parent, false))
            TYPE_ADS_MREC -> MRECAdViewHolder(DataBindingUtil.inflate<ListItemMrecAdvertisementBinding>(LayoutInflater.from(context), R.layout.list_item_mrec_advertisement, parent, false))
            TYPE_HOME_FEED_BANNER -> HomeAdsBannerViewHolder(DataBindingUtil.inflate<ListItemHomeAdsBannerBinding>(LayoutInflater.from(context), R.layout.list_item_home_ads_banner, parent, false))
            else -> ItemViewHolder(DataBindingUtil.inflate<ListItemHomeFeedBinding>(LayoutInflater.from(context), R.layout.list_item_home_feed, parent, false))
        }
    }

    override fun onViewAttachedToWindow(holder: FeedViewHolder) {
        // Nothing to do when a holder is attached.
    }

    // NO_POSITION and an empty list bind nothing, which also keeps itemList from being indexed
    // when empty.
    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        if (position == -1) return
        if (itemList.isEmpty()) return
        when {
            isLoading() && position == itemCount - 1 -> holder.bind(createLoadingItem())
            hasAds() ->
                when {
                    // With ads on, position 1 is the banner slot, so it binds the placeholder, and
                    // later positions shift back by one: position 3 binds itemList[2], while position
                    // 0 still binds itemList[0].
                    itemList.isEmpty() || position == 1 -> holder.bind(createLoadingItem())
                    else -> holder.bind(itemList[if (position > 1) position - 1 else position])
                }
            else -> holder.bind(itemList[position])
        }
    }

    // Adds one row for the loading spinner and one for the banner. For example, 10 items that are
    // loading with ads on give 12 rows, and 10 items with only one of the two give 11.
    override fun getItemCount(): Int = when {
        isLoading() && adsEnabled -> itemList.size + 2
        !isLoading() && !adsEnabled -> itemList.size
        else -> itemList.size + 1
    }

    // Mirrors onBindViewHolder so each row's holder type matches the item it binds. With ads on,
    // position 1, or any position when the list is empty, is the banner. Other positions look up
    // the shifted item, so position 4 checks itemList[3].
    override fun getItemViewType(position: Int): Int = when {
        isLoading() && position == itemCount - 1 -> TYPE_LOADING
        hasAds() ->
            when {
                itemList.isNotEmpty() && position != 1 ->
                    when (itemList[if (position > 1) position - 1 else position]) {
                        // Items equal to the AD_MODEL marker get an MREC holder instead of a feed
                        // post holder.
                        MutableFeedModel.AD_MODEL -> TYPE_ADS_MREC
                        else -> TYPE_HOME_FEED_LIST
                    }
                else -> TYPE_HOME_FEED_BANNER
            }
        else ->
            when (itemList[position]) {
                MutableFeedModel.AD_MODEL -> TYPE_ADS_MREC
                else -> TYPE_HOME_FEED_LIST
            }
    }

    // The banner slot and the index shift both need voting data and the ads flag together.
    private fun hasAds(): Boolean = votingData != null && adsEnabled

    // Loading and banner rows bind the empty placeholder.
    override fun createLoadingItem(): FeedModel {
        return placeholderItem
    }

    fun getAdvertisementItem(): Advertisement.AdvertisementItem? {
        return advertisementItem
    }

    // Common base so onCreateViewHolder can return any row type and the adapter can call bind and
    // unbind on it.
    abstract inner class FeedViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<FeedModel>(binding)

    inner class HomeAdsBannerViewHolder(binding: ViewDataBinding) : FeedViewHolder(binding) {
        override fun bind(item: FeedModel) {
            super.bind(item)
            with(binding as ListItemHomeAdsBannerBinding) {
                // Hides the banner image when ads are off, even though the row keeps its slot.
                UiHelper.setVisibilityState(ivBannerImage, adsEnabled, true)

                // The image comes from the voting data, so with no voting data the view keeps
                // whatever it showed before.
                votingData?.let {
                    ImageLoaderProvider.instance
                            .displayImageScaled(it.imageUrl, ivBannerImage, ImageView.ScaleType.CENTER_CROP)
                }

                // The event carries the item bound to this row, which here is the placeholder from
                // createLoadingItem.
                clicks(ivBannerImage)
                        .map { ViewEvent("CLICK_ADS_BANNER", item) }
                        .bindTo(events)
            }
        }
    }

    // Binds only through the base class, because the spinner layout shows no item data.
    inner class LoadMoreViewHolder(binding: ViewDataBinding) : FeedViewHolder(binding) {
        // nothing to do here
    }

    inner class ItemViewHolder(binding: ViewDataBinding) : FeedViewHolder(binding) {
        override fun bind(item: FeedModel) {
            super.bind(item)
            with(binding as ListItemHomeFeedBinding) {

                val playerView = pvHomeFeedPlayer
                setItem(item)
                UiHelper.setVisibilityState(rlHomeFeedRemindMe, item.hasReminder())

                // The volume control shows only for a video item sitting at playingPosition, and
                // only when background data is not restricted for the app.
                val showVolume = item.hasVideo() && (playingPosition == adapterPosition) &&
                        !NetworkStatus.isBackgroundDataRestricted(context!!)

                setShowVolume(showVolume)

                applyCornerRadius(this)
                bindEventSubjects(this, item)

                rlHomeFeedPreview.setAspectRatio(item.ratio)

                // Age-sensitive items load their caption image with a transformation built from
                // the default spacing, and the ageSensitiveView overlay below is shown for them.
                if (item.ageSensitiveContentValue) {
                    GlideImageLoaderProvider.instance
                            .displayImageTransformed(item.captionImageUrl,
                                    ivHomeFeedImagePreview,
                                    UiHelper.createDefaultSpacing())
                } else {
                    ImageLoaderProvider.instance
                            .displayImage(item.captionImageUrl, ivHomeFeedImagePreview)
                }

                UiHelper.setVisibilityState(ageSensitiveView, item.ageSensitiveContentValue)


                // Colors the bullet separators in the counter text dark. When the context is null
                // it falls back to a literal bullet and black.
                tvSocialCounter.setText(SpannableString(item.socialCounterInfo)
                        .highlightText(context?.getString(R.string.bullet) ?: "\u2022",
                                context?.getColor(R.color.text_dark) ?: Color.BLACK,
                                false), TextView.BufferType.SPANNABLE)

                // Starts from the shared muted flag, and each click flips that flag, updates the
                // icon and emits the new state to muteSubject.
                if (showVolume) {
                    setMuted(muted)
                    clicks(ivHomeFeedVolume)
                            .map {
                                muted = !muted
                                setMuted(muted)
                                muted
                            }.bindTo(muteSubject)
                    // Emits the current mute state and hands this row's PlayerView and item to
                    // playerSubject, once on every bind of a visible volume row.
                    muteSubject.onNext(muted)
                    playerSubject.onNext(Pair(playerView, item))
                }
            }

        }

        /**
         * Reports a video item on muteSubject's sibling videoSubject as its row is recycled.
         */
        override fun unbind() {
            var position = adapterPosition
            // adapterPosition can be NO_POSITION or past the end of itemList once the list has
            // changed, so both are checked before indexing.
            if (position != RecyclerView.NO_POSITION && position < itemList.size) {
                if (itemList[position].hasVideo())
                    videoSubject.onNext(itemList[position])
            }
            super.unbind()
        }

        /**
         * Uses the same dimension for the preview clip and the caption clip, so both edges line
         * up.
         */
        private fun applyCornerRadius(binding: ListItemHomeFeedBinding) {
            val borderRadius = binding.ivHomeFeedImagePreview.resources
                    .getDimensionPixelSize(R.dimen.home_feed_image_radius).toFloat()
            UiHelper.applyClipOutline(binding.rlHomeFeedPreview, borderRadius)
            clipToRoundedOutline(binding.llHomeFeedWebCaption, borderRadius)
        }

        /**
         * The outline runs from -radius to the view's height, so the top rounded corners sit above
         * the view and are clipped away. For example, with radius 12 on a 300x80 view, the rect
         * spans y from -12 to 80, leaving only the bottom two corners rounded.
         */
        private fun clipToRoundedOutline(view: View, radius: Float) {
            val viewOutlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(0, -radius.toInt(), view!!.width, view.height, radius)
                }
            }
            view.outlineProvider = viewOutlineProvider
            view.setClipToOutline(true)
        }

        /**
         * Each click target maps to its own ViewEvent type for the bound item. The like click also
         * plays an animation on the icon before its event is emitted.
         */
        private fun bindEventSubjects(binding: ListItemHomeFeedBinding, item: FeedModel) {
            clicks(binding.rlHomeFeedRoot)
                    .map { ViewEvent("CLICK", item) }
                    .bindTo(events)
            clicks(binding.ivHomeFeedLike)
                    .map { UiHelper.animateImageIn(binding.ivHomeFeedLike); ViewEvent("CLICK_LIKE", item) }
                    .bindTo(events)
            clicks(binding.ivHomeFeedComment)
                    .map { ViewEvent("CLICK_COMMENT", item) }
                    .bindTo(events)
            clicks(binding.ivHomeFeedShare)
                    .map { ViewEvent("CLICK_SHARE", item) }
                    .bindTo(events)
            clicks(binding.rlHomeFeedRemindMe)
                    .map { ViewEvent("CLICK_REMIND_ME", item) }
                    .bindTo(events)
        }
    }

    // Loads a banner ad into the container. The last load's subscription and its view are kept per
    // holder, so rebinding can skip or replace them.
    inner class MRECAdViewHolder(binding: ViewDataBinding) : FeedViewHolder(binding) {
        private var disposable: Disposable? = null
        private var adView: View? = null

        override fun bind(item: FeedModel) {
            super.bind(item)
            with(binding as ListItemMrecAdvertisementBinding) {
                val adsItem = advertisementItem
                // Skips the load when the advertisement item is missing or not enabled, or when
                // this holder's previous ad view is still a child of the container.
                if (adsItem?.isEnabled() != true || adView?.let { container.indexOfChild(it) != -1 } == true)
                    return

                // Drops any earlier load still in flight before a new one starts, so two loads
                // cannot both add a view.
                disposable?.dispose()
                disposable = AdServiceHolder.getAdService()
                        .loadBannerAd(context!!, advertisementItem!!)
                        .subscribe({ ad ->
                            adView = ad.view
                            // Centers the ad in the container with medium vertical spacing above
                            // and below it.
                            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                            val margin = context!!.resources.getDimension(R.dimen.spacing_medium).toInt()
                            layoutParams.setMargins(0, margin, 0, margin)
                            adView?.layoutParams = layoutParams
                            // Adds the view only if it has no parent yet, because a view cannot be
                            // added to two parents.
                            if (adView?.parent == null) {
                                container.addView(adView)
                            }
                        }, {

                        })
            }
        }
    }
}
