package my.com.fendavel.radiox.presentation.commons.adapters.video

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdServiceHolder
import app.databinding.ListItemMrecAdvertisementBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import net.misalia.era.R

/**
 * The video tab's bottom-sheet list: four header rows (categories, trending now, live streams and
 * the latest title), then the latest videos, then one footer row (loading, retry or show more).
 * The rows of the horizontal lists forward their clicks as this adapter's events. The trending row
 * shows the config's leaderboard banner, and an MREC ad row stands among the latest videos the way
 * the home feed places them (one every mrec interval, none at the start).
 */
class VideoLatestAdapter(items: List<FeedModel>, private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<FeedModel> = items
        private set

    private val eventSubject = PublishSubject.create<BaseAdapter.ViewEvent<FeedModel>>()
    private val categorySubject = PublishSubject.create<BaseAdapter.ViewEvent<VideoCategoryModel>>()
    private val retrySubject = PublishSubject.create<Unit>()
    private val showMoreSubject = PublishSubject.create<Unit>()

    private val categoryAdapter = VideoCategoryAdapter(emptyList(), context)
    private val trendingAdapter = VideoTrendingAdapter(emptyList(), context)
    private val liveStreamAdapter = VideoLiveStreamAdapter(emptyList(), context)

    private var theme: ThemeModel? = null
    private var trendingAd: Advertisement.AdvertisementItem? = null
    private var mrecAd: Advertisement.AdvertisementItem? = null
    private var currentFeed: FeedModel? = null
    private var categoryLoading = false
    private var trendingLoading = false
    private var liveStreamLoading = false
    private var loading = false
    private var liveStreamError = false
    private var latestError = false

    /** Horizontal offsets of the trending and category rows, kept across rebinds. */
    var trendingScrollX = 0
        private set
    var categoryScrollX = 0
        private set

    val categoryEvents: Observable<BaseAdapter.ViewEvent<VideoCategoryModel>> get() = categorySubject
    val retryClicks: Observable<Unit> get() = retrySubject
    val showMoreClicks: Observable<Unit> get() = showMoreSubject

    /** Rows above the first latest video. */
    val headerCount: Int get() = HEADER_ROWS

    init {
        categoryAdapter.getViewEvents().bind(categorySubject)
        trendingAdapter.getViewEvents().bind(eventSubject)
        liveStreamAdapter.getViewEvents().bind(eventSubject)
    }

    fun events(): Observable<BaseAdapter.ViewEvent<FeedModel>> = eventSubject

    fun updateItems(items: List<FeedModel>) {
        this.items = withAds(items)
        notifyDataSetChanged()
    }

    fun setTheme(theme: ThemeModel) {
        this.theme = theme
        notifyItemRangeChanged(0, HEADER_ROWS)
    }

    fun setTrendingAd(ad: Advertisement.AdvertisementItem) {
        trendingAd = ad
    }

    fun setMrecAd(ad: Advertisement.AdvertisementItem) {
        mrecAd = ad
    }

    fun setCategoryItems(items: List<VideoCategoryModel>) {
        categoryAdapter.updateItems(items)
        notifyItemChanged(ROW_CATEGORIES)
    }

    fun setTrendingItems(items: List<FeedModel>) {
        trendingAdapter.updateItems(items)
        notifyItemChanged(ROW_TRENDING)
    }

    fun setLiveStreamItems(items: List<FeedModel>) {
        liveStreamAdapter.updateItems(items)
        notifyItemChanged(ROW_LIVE)
    }

    fun setCategoryLoading(loading: Boolean) {
        categoryLoading = loading
        notifyItemChanged(ROW_CATEGORIES)
    }

    fun setTrendingLoading(loading: Boolean) {
        trendingLoading = loading
        notifyItemChanged(ROW_TRENDING)
    }

    fun setLiveStreamLoading(loading: Boolean) {
        liveStreamLoading = loading
        notifyItemChanged(ROW_LIVE)
    }

    fun setLiveStreamError(error: Boolean) {
        liveStreamError = error
        notifyItemChanged(ROW_LIVE)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyItemChanged(itemCount - 1)
    }

    fun setLatestError(error: Boolean) {
        latestError = error
        notifyItemChanged(itemCount - 1)
    }

    fun setCurrentFeed(feed: FeedModel) {
        currentFeed = feed
        notifyItemRangeChanged(HEADER_ROWS, items.size)
    }

    fun setScrollPositions(trendingX: Int, categoryX: Int) {
        trendingScrollX = trendingX
        categoryScrollX = categoryX
        notifyItemChanged(ROW_CATEGORIES)
        notifyItemChanged(ROW_TRENDING)
    }

    /** [feeds] with AD_MODEL before every mrec-interval-th one after the first, while the mrec item is enabled. */
    private fun withAds(feeds: List<FeedModel>): List<FeedModel> {
        val interval = mrecAd?.takeIf { it.isEnabled() }?.interval ?: return feeds
        return feeds.flatMapIndexed { index, feed ->
            if (index != 0 && index % interval == 0) listOf(MutableFeedModel.AD_MODEL, feed) else listOf(feed)
        }
    }

    override fun getItemCount(): Int = HEADER_ROWS + items.size + 1

    override fun getItemViewType(position: Int): Int = when {
        position < HEADER_ROWS -> position
        position < HEADER_ROWS + items.size ->
            if (items[position - HEADER_ROWS] == MutableFeedModel.AD_MODEL) TYPE_MREC else TYPE_LATEST
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            ROW_CATEGORIES -> SectionHolder(context, categoryAdapter) { categoryScrollX = it }
            ROW_TRENDING -> SectionHolder(context, trendingAdapter, trendingAd) { trendingScrollX = it }
            ROW_LIVE -> SectionHolder(context, liveStreamAdapter) { }
            ROW_LATEST_TITLE -> TitleHolder(context)
            TYPE_LATEST -> LatestHolder(context)
            TYPE_MREC -> MrecHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_mrec_advertisement, parent, false))
            else -> FooterHolder(context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHolder -> when (position) {
                ROW_CATEGORIES -> holder.bind(theme?.getVideoCategoriesTitle(), categoryLoading, false, categoryScrollX)
                ROW_TRENDING -> holder.bind(theme?.getVideoTrendingTitle(), trendingLoading, false, trendingScrollX)
                else -> holder.bind(theme?.getVideoLiveTitle(), liveStreamLoading, liveStreamError, 0)
            }
            is TitleHolder -> holder.title.text = theme?.getVideoLatestTitle() ?: ""
            is LatestHolder -> holder.bind(items[position - HEADER_ROWS])
            is MrecHolder -> holder.bind()
            is FooterHolder -> holder.bind()
        }
    }

    /**
     * A titled horizontal list; it hides itself while its list is empty and not loading. With an
     * enabled [banner], the holder asks for it once, when it is created, and shows it under the title.
     */
    private inner class SectionHolder(
        context: Context,
        adapter: RecyclerView.Adapter<*>,
        banner: Advertisement.AdvertisementItem? = null,
        onScrolled: (Int) -> Unit
    ) : RecyclerView.ViewHolder(LinearLayout(context)) {
        private val root = itemView as LinearLayout
        private val title = TextView(context)
        private val progress = ProgressBar(context)
        private val list = RecyclerView(context)
        private var offset = 0

        init {
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            title.setTypeface(null, Typeface.BOLD)
            title.setPadding(16, 16, 16, 8)
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    offset += dx
                    onScrolled(offset)
                }
            })
            root.addView(title)
            root.addView(progress)
            root.addView(list)
            if (banner?.isEnabled() == true) {
                AdServiceHolder.adService.loadBannerAd(context, banner).subscribe({ ad ->
                    ad.view?.takeIf { it.parent == null }?.let { root.addView(it, 1, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_HORIZONTAL }) }
                }, { })
            }
        }

        fun bind(titleText: String?, loading: Boolean, error: Boolean, scrollX: Int) {
            val empty = (list.adapter?.itemCount ?: 0) == 0
            title.text = titleText ?: ""
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            list.visibility = if (empty || error) View.GONE else View.VISIBLE
            root.visibility = if (empty && !loading) View.GONE else View.VISIBLE
            if (scrollX != offset) {
                list.scrollBy(scrollX - offset, 0)
            }
        }
    }

    private class TitleHolder(context: Context) : RecyclerView.ViewHolder(TextView(context)) {
        val title = itemView as TextView

        init {
            title.setTypeface(null, Typeface.BOLD)
            title.setPadding(16, 16, 16, 8)
        }
    }

    /** One latest video: its preview, name and info line; a click sends LIST_ITEM_CLICK. */
    private inner class LatestHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        private val preview = ImageView(context)
        private val name = TextView(context)
        private val info = TextView(context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.setPadding(16, 8, 16, 8)
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            preview.scaleType = ImageView.ScaleType.CENTER_CROP
            root.addView(preview, LinearLayout.LayoutParams(240, 136))
            val texts = LinearLayout(context)
            texts.orientation = LinearLayout.VERTICAL
            texts.setPadding(16, 0, 0, 0)
            texts.addView(name)
            texts.addView(info)
            root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }

        fun bind(feed: FeedModel) {
            name.text = feed.videoName
            name.setTypeface(null, if (currentFeed?.feedId == feed.feedId) Typeface.BOLD else Typeface.NORMAL)
            info.text = feed.getDisplayVideoInfo("  •  ")
            if (feed.captionImageUrl.isNotEmpty() && context != null) {
                GlideImageLoaderProvider.instance.displayImage(feed.captionImageUrl, preview)
            } else {
                preview.setImageDrawable(null)
            }
            itemView.setOnClickListener { eventSubject.onNext(BaseAdapter.ViewEvent(ACTION_PRESS_LATEST_ITEM, feed)) }
        }
    }

    /** An MREC ad row: the config's mrec banner in the frame, asked again while none shows there. */
    private inner class MrecHolder(private val binding: ListItemMrecAdvertisementBinding) : RecyclerView.ViewHolder(binding.root) {
        private var adView: View? = null
        private var disposable: Disposable? = null

        fun bind() {
            val ad = mrecAd
            if (ad?.isEnabled() != true || adView?.parent != null) return
            disposable?.dispose()
            disposable = AdServiceHolder.adService.loadBannerAd(itemView.context, ad).subscribe({
                adView = it.view?.takeIf { view -> view.parent == null }
                adView?.let { view -> binding.flMrecAdvertisementContainer.addView(view, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
            }, { })
        }
    }

    /** Loading spinner, a retry button after an error, or a show-more button. */
    private inner class FooterHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        private val progress = ProgressBar(context)
        private val button = Button(context)

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            root.addView(progress)
            root.addView(button)
        }

        fun bind() {
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            button.visibility = if (!loading && (latestError || items.isNotEmpty())) View.VISIBLE else View.GONE
            button.setText(if (latestError) R.string.video_retry else R.string.video_show_more)
            button.setOnClickListener {
                if (latestError) retrySubject.onNext(Unit) else showMoreSubject.onNext(Unit)
            }
        }
    }

    companion object {
        const val ACTION_PRESS_CATEGORY = "CLICK"
        const val ACTION_PRESS_TRENDING_NOW_VIDEO = "TRENDING_CLICK"
        const val ACTION_PRESS_LIVE_VIDEO = "LIVE_VIDEO_CLICK"
        const val ACTION_PRESS_LATEST_ITEM = "LIST_ITEM_CLICK"

        private const val ROW_CATEGORIES = 0
        private const val ROW_TRENDING = 1
        private const val ROW_LIVE = 2
        private const val ROW_LATEST_TITLE = 3
        private const val HEADER_ROWS = 4
        private const val TYPE_LATEST = 10
        private const val TYPE_FOOTER = 11
        private const val TYPE_MREC = 12
    }
}
