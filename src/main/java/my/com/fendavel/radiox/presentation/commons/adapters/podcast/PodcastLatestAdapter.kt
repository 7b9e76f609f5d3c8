/*
 * Runs a vertical podcast home feed: a block of header section rows (trending episodes, continue
 * listening, series, library, downloaded, categories) comes first, followed by the paginated
 * episode list from BasePaginationAdapter with ad rows and a loading or retry footer. Hidden flags
 * decide which header rows exist, and rebuildLayoutMap recomputes their positions and headerCount
 * each time RecyclerView asks for the count or a view type. The data, loading and error setters
 * store state in adapter fields that the inner view holders read during bind. Row content is
 * refreshed by notifying positions taken from the maps built by the last rebuild. Clicks from
 * nested adapters and panels are forwarded through PublishSubjects and the inherited events
 * stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import my.com.fendavel.radiox.R
import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemCategoriesPodcastListBinding
import app.databinding.ListItemContinueListenPodcastListBinding
import app.databinding.ListItemMrecAdvertisementBinding
import app.databinding.AudioClipPlayerBinding
import app.databinding.ListItemPodcastMyDownloadedSectionBinding
import app.databinding.ListItemPodcastMyLibrarySectionBinding
import app.databinding.ListItemRetryPanelBinding
import app.databinding.ListItemTrendingPodcastEpisodesListBinding
import app.databinding.ListItemTrendingPodcastSeriesListBinding
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastCategoryModel
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.ThemeModel
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded.PodcastMyDownloadedFeedAdapter
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary.PodcastMyLibraryFeedAdapter
import io.reactivex.Observable
import app.ui.highlightText
import app.adapters.AdServiceHolder
import app.adapters.UiHelper
import my.com.fendavel.android.shared.commons.views.ViewClicks

/**
 * The context is nullable in the signature, but construction dereferences it with !! for
 * downloadedAdapter, so a null context throws here. Every holder also relies on a non-null
 * context.
 */
class PodcastLatestAdapter(items: List<AudioClipModel>, context: Context?) :
    BasePaginationAdapter<AudioClipModel, PodcastLatestAdapter.BaseEpisodeViewHolder>(items, context) {


    /**
     * These view type ids are returned by getItemViewType and switched on in onCreateViewHolder.
     * Any id that onCreateViewHolder does not match falls through to the episode row.
     */
    companion object {
        private const val VIEW_TYPE_LATEST_EPISODE = 100
        private const val VIEW_TYPE_LOADING_FOOTER = 101
        private const val VIEW_TYPE_TRENDING = 102
        private const val VIEW_TYPE_SYOK_CAST_SERIES = 103
        private const val VIEW_TYPE_AD = 105
        private const val VIEW_TYPE_RETRY = 106
        private const val VIEW_TYPE_CONTINUE_LISTEN = 107
        private const val VIEW_TYPE_CATEGORY = 108
        private const val VIEW_TYPE_LIBRARY = 109
        private const val VIEW_TYPE_DOWNLOADED = 110
    }

    /**
     * This placeholder item is handed to the loading footer holder through createLoadingItem.
     */
    private val emptyClip = AudioClipModel.EMPTY_OBJECT
    private val retryFooterItem = AudioClipModel.EMPTY_OBJECT


    /**
     * Section data is cached here and read by the matching holder on every bind, so a setter only
     * needs to store the value and notify the row.
     */
    private var trendingEpisodes : List<AudioClipModel> = emptyList()
    /**
     * This ad is read only when a TrendingEpisodesListViewHolder is constructed. Assigning it
     * after that holder exists has no effect until a new trending holder is created.
     */
    var trendingAd : Advertisement.AdvertisementItem? = null
    /**
     * This ad is checked on every bind of an MRECAdViewHolder.
     */
    var mrecAd : Advertisement.AdvertisementItem? = null
    private var syokCastSeries : List<PodcastModel> = emptyList()
    private var categories : List<PodcastCategoryModel> = emptyList()
    private var continueListen : List<AudioClipModel> = emptyList()
    private var downloaded : Downloaded = Downloaded.EMPTY_MODEL
    private var myLibrary : MyLibrary = MyLibrary.EMPTY_MODEL

    /**
     * The loading flags are pushed into each section binding through setIsLoading when the section
     * binds.
     */
    private var trendingLoading = false
    private var syokLoading = false
    private var categoryLoading = false
    private var continueListenLoading = false
    private var downloadedLoading = false
    private var libraryLoading = false

    /**
     * The error flags are pushed into the section bindings through setIsError when the section
     * binds.
     */
    private var syokError = false
    private var trendingError = false
    // Never set, so the retry footer row is not shown
    private var showRetryFooter = false
    private var categoryError = false
    private var continueListenError = false
    /**
     * This is the accumulated horizontal offset of the trending row. The scroll listener inside
     * the trending holder updates it, and setScrollPositions overwrites it.
     */
    var trendingScrollX = 0
        private set
    /**
     * This is the accumulated horizontal offset of the series row, kept up to date by the series
     * holder's scroll listener.
     */
    var sectionScrollX = 0
        private set

    /**
     * The theme supplies the trending and series section titles. While it is null, those titles
     * are set to null.
     */
    private var theme : ThemeModel? = null
    /**
     * Public streams for the host to subscribe to. Nested adapters feed them through bindTo.
     */
    val categoryClicks = PublishSubject.create<BaseAdapter.ViewEvent<PodcastCategoryModel>>()
    val podcastClicks = PublishSubject.create<BaseAdapter.ViewEvent<PodcastModel>>()
    val libraryFolderClicks = PublishSubject.create<BaseAdapter.ViewEvent<MyLibraryFolder>>()
    val libraryPodcastClicks = PublishSubject.create<BaseAdapter.ViewEvent<PodcastModel>>()
    val downloadedFolderClicks = PublishSubject.create<BaseAdapter.ViewEvent<DownloadedFolder>>()
    val episodeClicks = PublishSubject.create<BaseAdapter.ViewEvent<AudioClipModel>>()
    /**
     * positionByType maps a view type to its adapter position, and typeByPosition holds the
     * reverse. Both maps are replaced on each rebuildLayoutMap, and only header rows appear in
     * them.
     */
    private var positionByType = mutableMapOf<Int, Int>()
    private var typeByPosition = mutableMapOf<Int, Int>()

    /**
     * Each private subject is exposed only as a read-only Observable, so outside code can
     * subscribe but cannot emit.
     */
    private val syokRetryClicks = PublishSubject.create<Unit>()
    val syokRetryObservable : Observable<Unit> = syokRetryClicks
    private val trendingRetryClicks = PublishSubject.create<Unit>()
    val trendingRetryObservable : Observable<Unit> = trendingRetryClicks
    private val retryClicks = PublishSubject.create<Unit>()
    private val categoryRetryClicks = PublishSubject.create<Unit>()
    val categoryRetryObservable : Observable<Unit> = categoryRetryClicks
    private val continueListenRetryClicks = PublishSubject.create<Unit>()
    val continueListenRetryObservable : Observable<Unit> = continueListenRetryClicks
    private val libraryRetryClicks = PublishSubject.create<Unit>()
    private val downloadedRetryClicks = PublishSubject.create<Unit>()

    /**
     * A single trending adapter exists for the whole feed and is reused by any trending holder.
     * notifyTrendingEpisodeChanged can therefore reach it without locating the holder.
     */
    private val trendingAdapter = PodcastTrendingAdapter(emptyList(), context)
    /**
     * This adapter lives at the feed level like the trending one, which lets
     * notifyDownloadedChanged refresh it directly.
     */
    private val downloadedAdapter = PodcastMyDownloadedFeedAdapter(emptyList(), context!!)
    /**
     * This stays -1 until the first rebuildLayoutMap. getItemCount and getItemViewType both
     * rebuild before using it.
     */
    private var headerCount = -1
    /**
     * All optional sections start hidden, so only the category row is shown until the host unhides
     * sections.
     */
    private var syokHidden = true
    private var trendingHidden = true
    private var continueListenHidden = true
    private var libraryHidden = true
    private var downloadedHidden = true

    /**
     * If the category row is not in the map (before the first rebuild), position 1 is notified
     * instead.
     */
    fun setCategoriesLoading(loading: Boolean) {
        categoryLoading = loading
        notifyItemChanged(positionByType[VIEW_TYPE_CATEGORY] ?: 1)
    }
    /**
     * Loading shows only while no continue-listening items are cached. A reload therefore keeps
     * the existing list on screen instead of switching back to the loading state.
     */
    fun setContinueListenLoading(loading: Boolean) {
        continueListenLoading = loading && continueListen.isEmpty()
        notifyItemChanged(positionByType[VIEW_TYPE_CONTINUE_LISTEN] ?: 1)
    }
    /**
     * The row is notified only if it was visible at the last rebuild. Otherwise the flag waits for
     * the next bind.
     */
    fun setDownloadedLoading(loading: Boolean) {
        downloadedLoading = loading
        if (positionByType.containsKey(VIEW_TYPE_DOWNLOADED)) {
            notifyItemChanged(positionByType[VIEW_TYPE_DOWNLOADED]!!)
        }
    }
    fun setLibraryLoading(loading: Boolean) {
        libraryLoading = loading
        if (positionByType.containsKey(VIEW_TYPE_LIBRARY)) {
            notifyItemChanged(positionByType[VIEW_TYPE_LIBRARY]!!)
        }
    }
    /**
     * If the series row is hidden, position 1 is notified as a fallback, whichever section is
     * there.
     */
    fun setSyokLoading(loading : Boolean) {
        syokLoading = loading
        notifyItemChanged(positionByType[VIEW_TYPE_SYOK_CAST_SERIES] ?: 1)
    }
    /**
     * If trending is hidden, position 0 is notified as a fallback, whichever section occupies it.
     */
    fun setTrendingLoading(loading : Boolean) {
        trendingLoading = loading
        notifyItemChanged(positionByType[VIEW_TYPE_TRENDING] ?: 0)
    }

    /**
     * Positions 0 and 1 are rebound no matter which sections currently sit there.
     */
    fun setScrollPositions(trendingX: Int, sectionX: Int) {
        trendingScrollX = trendingX
        notifyItemChanged(0)
        sectionScrollX = sectionX
        notifyItemChanged(1)
    }

    /**
     * Only the first three positions are rebound, whatever sections occupy them. Titles are read
     * from theme in the trending and series holders.
     */
    fun setTheme(theme : ThemeModel) {
        this.theme = theme
        notifyItemRangeChanged(0, 3)
    }
    /**
     * The list is replaced only when it differs by equals, but the row is notified either way.
     */
    fun setCategories(items : List<PodcastCategoryModel>) {
        if(items != categories)
            categories = items
        notifyItemChanged(positionByType[VIEW_TYPE_CATEGORY] ?: 1)
    }
    fun setContinueListen(items : List<AudioClipModel>) {
        if(items != continueListen)
            continueListen = items
        notifyItemChanged(positionByType[VIEW_TYPE_CONTINUE_LISTEN] ?: 1)
    }
    /**
     * The value is stored unconditionally. The notify is skipped when the downloaded row is not in
     * the current layout.
     */
    fun setDownloaded(data : Downloaded) {
        downloaded = data
        if (positionByType.containsKey(VIEW_TYPE_DOWNLOADED)) {
            notifyItemChanged(positionByType[VIEW_TYPE_DOWNLOADED]!!)
        }
    }
    fun setMyLibrary(data : MyLibrary) {
        myLibrary = data
        if (positionByType.containsKey(VIEW_TYPE_LIBRARY)) {
            notifyItemChanged(positionByType[VIEW_TYPE_LIBRARY]!!)
        }
    }
    /**
     * As with the other sections, position 1 is the fallback when the series row is not mapped.
     */
    fun setSyokCastSeries(items : List<PodcastModel>) {
        if(items != syokCastSeries)
            syokCastSeries = items
        notifyItemChanged(positionByType[VIEW_TYPE_SYOK_CAST_SERIES] ?: 1)
    }

    fun setTrendingEpisodes(items : List<AudioClipModel>) {
        if(items != trendingEpisodes)
            trendingEpisodes = items
        notifyItemChanged(positionByType[VIEW_TYPE_TRENDING] ?: 0)
    }
    /**
     * None of the error setters notify, so the new state appears only when the section is next
     * bound.
     */
    fun setCategoryError(status : Boolean) {
        categoryError = status
    }
    fun setContinueListenError(status : Boolean) {
        continueListenError = status
    }
    fun setTrendingError(status : Boolean) {
        trendingError = status
    }
    fun setSyokError(status : Boolean) {
        syokError = status
    }
    /**
     * The hidden setters change nothing until the next rebuildLayoutMap, and they do not notify.
     * The caller must trigger a structural refresh so RecyclerView asks for the new count and
     * types.
     */
    fun setSyokHidden(value : Boolean) {
        syokHidden = value
    }
    fun setContinueListenHidden(value : Boolean) {
        continueListenHidden = value
    }
    fun setTrendingHidden(value : Boolean) {
        trendingHidden = value
    }
    fun setDownloadedHidden(value : Boolean) {
        downloadedHidden = value
    }
    fun setLibraryHidden(value : Boolean) {
        libraryHidden = value
    }
    /**
     * This refreshes only the nested downloaded list, not the section row.
     */
    fun notifyDownloadedChanged() {
        downloadedAdapter.notifyDataSetChanged()
    }
    /**
     * The count is headers, plus episodes, plus one footer while loading or showing retry. For
     * example, with trending and category visible, 10 episodes and loading on, the result is 2 +
     * 10 + 1 = 13, and the footer sits at position 12.
     */
    override fun getItemCount(): Int {
        rebuildLayoutMap()
        return if (!isLoading() && !showRetryFooter) {
            headerCount + itemList.size
        } else {
            headerCount + itemList.size + 1
        }
    }

    /**
     * This is reached only for positions past the headers that are not ads. The last position
     * becomes the loading or retry footer, and every other position is an episode.
     */
    private fun getContentViewType(position: Int): Int {
        return when {
            isLoading() && position == itemCount - 1 -> VIEW_TYPE_LOADING_FOOTER
            showRetryFooter && position == itemCount - 1 -> VIEW_TYPE_RETRY
            else -> VIEW_TYPE_LATEST_EPISODE
        }
    }

    /**
     * This maps the adapter position back into itemList and treats AD_OBJECT entries as ad rows.
     * The size check keeps the footer position from indexing past the list. For example, with
     * headerCount 2 and 10 items, position 12 gives index 10, which fails the check.
     */
    private fun isAdPosition(position: Int): Boolean {
        return position - headerCount < itemList.size &&
            itemList[position - headerCount] == AudioClipModel.AD_OBJECT
    }

    /**
     * Header positions come from the map built just now. Ads are checked next, then the footer or
     * episode case.
     */
    override fun getItemViewType(position: Int): Int {
        rebuildLayoutMap()
        return if (typeByPosition.containsKey(position)) {
            typeByPosition[position]!!
        } else {
            if (isAdPosition(position)) VIEW_TYPE_AD else getContentViewType(position)
        }
    }

    /**
     * The indices are into itemList, so they are shifted by headerCount. For example, lastIndex 3
     * with headerCount 2 notifies position 5. Negative indices are skipped, and an unchanged index
     * is notified only once.
     */
    fun notifyLatestEpisodeChanged(lastIndex: Int, currentIndex: Int) {
        if (lastIndex >= 0) notifyItemChanged(headerCount + lastIndex)
        if (currentIndex >= 0 && currentIndex != lastIndex) notifyItemChanged(headerCount + currentIndex)
    }

    /**
     * These indices go straight to the nested trending adapter, with no header offset.
     */
    fun notifyTrendingEpisodeChanged(lastIndex: Int, currentIndex: Int) {
        if (lastIndex >= 0) trendingAdapter.notifyItemChanged(lastIndex)
        if (currentIndex >= 0 && currentIndex != lastIndex) trendingAdapter.notifyItemChanged(currentIndex)
    }

    // Header sections are listed only when not hidden; the category section is always present
    private fun rebuildLayoutMap() {
        // Positions are handed out in a fixed order (trending, continue listening, series,
        // library, downloaded, category), each taking the current map size. For example, if only
        // trending and library are visible, trending is 0, library is 1, category is 2 and
        // headerCount is 3.
        positionByType = mutableMapOf()
        typeByPosition = mutableMapOf()
        if (!trendingHidden) { positionByType[VIEW_TYPE_TRENDING] = positionByType.size; typeByPosition[positionByType.size - 1] = VIEW_TYPE_TRENDING }
        if (!continueListenHidden) { positionByType[VIEW_TYPE_CONTINUE_LISTEN] = positionByType.size; typeByPosition[positionByType.size - 1] = VIEW_TYPE_CONTINUE_LISTEN }
        if (!syokHidden) { positionByType[VIEW_TYPE_SYOK_CAST_SERIES] = positionByType.size; typeByPosition[positionByType.size - 1] = VIEW_TYPE_SYOK_CAST_SERIES }
        if (!libraryHidden) { positionByType[VIEW_TYPE_LIBRARY] = positionByType.size; typeByPosition[positionByType.size - 1] = VIEW_TYPE_LIBRARY }
        if (!downloadedHidden) { positionByType[VIEW_TYPE_DOWNLOADED] = positionByType.size; typeByPosition[positionByType.size - 1] = VIEW_TYPE_DOWNLOADED }
        positionByType[VIEW_TYPE_CATEGORY] = positionByType.size; typeByPosition[positionByType.size - 1] = VIEW_TYPE_CATEGORY
        // headerCount is always at least 1 after a rebuild, because the category row is never
        // skipped.
        headerCount = positionByType.size
    }

    /**
     * The branch order matches getItemViewType. Header holders receive the empty item because they
     * draw from adapter fields, and episodes are read at position minus headerCount.
     */
    override fun onBindViewHolder(holder: BaseEpisodeViewHolder, position: Int) {
        if (position < headerCount) {
            holder.bind(AudioClipModel.EMPTY_OBJECT)
        } else if (isLoading() && position == itemCount - 1) {
            holder.bind(createLoadingItem())
        } else if (showRetryFooter && position == itemCount - 1) {
            holder.bind(retryFooterItem)
        } else {
            holder.bind(itemList[position - headerCount])
        }
    }

    /**
     * Each header type inflates its own section layout. The inner holders wire their nested lists
     * once, in their init blocks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEpisodeViewHolder {
        return when(viewType) {
            VIEW_TYPE_LOADING_FOOTER -> {
                val binding : ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_home_feed_loading, parent, false)
                LoadingFooterViewHolder(binding)
            }
            VIEW_TYPE_TRENDING -> {
                val binding : ListItemTrendingPodcastEpisodesListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_trending_podcast_episodes_list, parent, false)
                TrendingEpisodesListViewHolder(binding)
            }
            VIEW_TYPE_SYOK_CAST_SERIES -> {
                val binding : ListItemTrendingPodcastSeriesListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_trending_podcast_series_list, parent, false)
                SyokCastSeriesListViewHolder(binding)
            }
            VIEW_TYPE_AD -> {
                val binding : ListItemMrecAdvertisementBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_mrec_advertisement, parent, false)
                MRECAdViewHolder(binding)
            }
            VIEW_TYPE_RETRY -> {
                val binding : ListItemRetryPanelBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_retry_panel, parent, false)
                RetryPanelViewHolder(binding)
            }
            VIEW_TYPE_CONTINUE_LISTEN -> {
                val binding : ListItemContinueListenPodcastListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_continue_listen_podcast_list, parent, false)
                ContinueListenListViewHolder(binding)
            }
            VIEW_TYPE_CATEGORY -> {
                val binding : ListItemCategoriesPodcastListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_categories_podcast_list, parent, false)
                CategoryViewHolder(binding)
            }
            VIEW_TYPE_LIBRARY -> {
                val binding : ListItemPodcastMyLibrarySectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_podcast_my_library_section, parent, false)
                MyLibraryListViewHolder(binding)
            }
            VIEW_TYPE_DOWNLOADED -> {
                val binding : ListItemPodcastMyDownloadedSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_podcast_my_downloaded_section, parent, false)
                MyDownloadedListViewHolder(binding)
            }
            else -> {
                // This covers VIEW_TYPE_LATEST_EPISODE and any type not listed above.
                val binding : AudioClipPlayerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_podcast_episode, parent, false)
                LatestEpisodeViewHolder(binding)
            }
        }
    }

    /**
     * A holder attached without an item gets the same item onBindViewHolder would choose. If
     * RecyclerView reports no position (-1), that is below headerCount and the empty item is used.
     */
    override fun onViewAttachedToWindow(holder: BaseEpisodeViewHolder) {
        if (holder.item == null) {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition < headerCount) {
                holder.item = AudioClipModel.EMPTY_OBJECT
            } else if (isLoading() && adapterPosition == itemCount - 1) {
                holder.item = createLoadingItem()
            } else if (showRetryFooter && adapterPosition == itemCount - 1) {
                holder.item = retryFooterItem
            } else {
                holder.item = itemList[adapterPosition - headerCount]
            }
        }
    }

    /**
     * The id is the position itself, so a row's id changes whenever a header section appears or
     * disappears.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun createLoadingItem(): AudioClipModel {
        return emptyClip
    }

    /**
     * The holders are inner classes so they can read the feed's section state and subjects
     * directly.
     */
    abstract inner class BaseEpisodeViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<AudioClipModel>(binding)

    /**
     * The loading footer has no bind of its own. It relies on the base ItemViewHolder behaviour
     * with the placeholder item.
     */
    inner class LoadingFooterViewHolder(binding : ViewDataBinding) : BaseEpisodeViewHolder(binding)

    inner class TrendingEpisodesListViewHolder(binding: ViewDataBinding) : BaseEpisodeViewHolder(binding) {

        private var adDisposable : Disposable? = null
        /**
         * bind hides this view while trending is loading and shows it otherwise.
         */
        var adView : View? = null
        // When set, the next scroll event takes the absolute offset instead of adding dx
        private var suppressScroll = false
        /**
         * The offset is kept by adding each dx. For example, scrolls of 30 then -10 leave
         * trendingScrollX at 20 more than before.
         */
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (suppressScroll) {
                    trendingScrollX = recyclerView.computeHorizontalScrollOffset()
                    suppressScroll = false
                    return
                }
                trendingScrollX += dx
            }
        }
        /**
         * This runs once per holder. The ad request happens only if trendingAd is enabled at
         * creation, and its response is handled by TrendingEpisodesAdBindAction.
         */
        init {
            val b = binding as ListItemTrendingPodcastEpisodesListBinding
            if(trendingAd?.isEnabled() == true) {
                adDisposable?.dispose()
                adDisposable = AdServiceHolder.adService.loadBannerAd(context!!, trendingAd!!)
                    .subscribe(
                        { response -> TrendingEpisodesAdBindAction(this, this@PodcastLatestAdapter, b)(response) },
                        { error -> TrendingEpisodesBindErrorHandler(error) }
                    )
            }
            b.rvTrendingPodcastEpisodes.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // With no item animator, notifyItemChanged on a trending episode redraws in place
            // without a change animation.
            b.rvTrendingPodcastEpisodes.itemAnimator = null
            // This must come before the adapter is attached on the next line, since
            // RecyclerView.Adapter refuses to change stable ids while it has observers.
            trendingAdapter.setHasStableIds(true)
            b.rvTrendingPodcastEpisodes.adapter = trendingAdapter
            b.rvTrendingPodcastEpisodes.addItemDecoration(SpaceItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.spacing_list_item)))
            // Nested scrolling is disabled, so drags on this horizontal list are not dispatched to
            // the outer vertical feed.
            ViewCompat.setNestedScrollingEnabled(b.rvTrendingPodcastEpisodes, false)
            // Events from the nested trending list are re-wrapped and pushed into the outer
            // adapter's events stream.
            trendingAdapter.getViewEvents()
                .map { BaseAdapter.ViewEvent(it.event, it.data) }
                .bindTo(events)
            ViewClicks.clicks(b.flTrendingPodcastEpisodesRetryPanel)
                .bindTo(trendingRetryClicks)
        }

        /**
         * Removing the listener stops a recycled holder from continuing to change trendingScrollX.
         */
        override fun unbind() {
            super.unbind()
            (binding as ListItemTrendingPodcastEpisodesListBinding).rvTrendingPodcastEpisodes.removeOnScrollListener(scrollListener)
        }

        /**
         * While loading, bind hides the ad and returns before touching items, the listener or the
         * title. Otherwise the listener is removed and then re-added, so repeated binds never
         * register it twice.
         */
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemTrendingPodcastEpisodesListBinding) {
                setIsLoading(trendingLoading)
                setIsError(trendingError)
                if (trendingLoading) {
                    UiHelper.setVisibilityState(adView, false)
                    return
                }
                UiHelper.setVisibilityState(adView, true)
                trendingAdapter.updateItems(trendingEpisodes)
                rvTrendingPodcastEpisodes.removeOnScrollListener(scrollListener)
                rvTrendingPodcastEpisodes.addOnScrollListener(scrollListener)
                tvTrendingPodcastEpisodesTitle.text = theme?.podcastTrendingTitle
            }
        }
    }

    /**
     * Unlike trending, each series holder creates its own section adapter.
     */
    inner class SyokCastSeriesListViewHolder(binding : ViewDataBinding) : BaseEpisodeViewHolder(binding) {

        // When set, the next scroll event takes the absolute offset instead of adding dx
        private var scrollRequested = false
        /**
         * The adapter is created per holder and attached once in init.
         */
        private val sectionAdapter = PodcastSectionAdapter(emptyList(), context)
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (scrollRequested) {
                    sectionScrollX = recyclerView.computeHorizontalScrollOffset()
                    scrollRequested = false
                    return
                }
                // This accumulates sectionScrollX the same way the trending listener accumulates
                // trendingScrollX.
                sectionScrollX += dx
            }
        }
        init {
            val b = binding as ListItemTrendingPodcastSeriesListBinding
            b.rvTrendingPodcastSeries.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            b.rvTrendingPodcastSeries.itemAnimator = null
            sectionAdapter.setHasStableIds(true)
            b.rvTrendingPodcastSeries.adapter = sectionAdapter
            b.rvTrendingPodcastSeries.addItemDecoration(SpaceItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.spacing_list_item)))
            ViewCompat.setNestedScrollingEnabled(b.rvTrendingPodcastSeries, false)
            sectionAdapter.getViewEvents()
                .map { BaseAdapter.ViewEvent(it.event, it.data) }
                .bindTo(podcastClicks)
        }

        override fun unbind() {
            super.unbind()
            (binding as ListItemTrendingPodcastSeriesListBinding).rvTrendingPodcastSeries.removeOnScrollListener(scrollListener)
        }

        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemTrendingPodcastSeriesListBinding) {
                setIsLoading(syokLoading)
                setIsError(syokError)
                // bind returns early only when the section is both loading and hidden. A visible
                // section that is loading still receives the cached series list.
                if (syokLoading && syokHidden) {
                    return
                }
                sectionAdapter.updateItems(syokCastSeries)
                rvTrendingPodcastSeries.removeOnScrollListener(scrollListener)
                rvTrendingPodcastSeries.addOnScrollListener(scrollListener)
                // See-all taps become SyokCastSeriesSeeAllAction events on the outer events
                // stream.
                ViewClicks.clicks(tvPodcastPodcastSectionsSeeAll)
                    .map { SyokCastSeriesSeeAllAction(it) }
                    .bindTo(events)
                tvTrendingPodcastSeriesTitle.text = theme?.podcastChannelsTitle
                ViewClicks.clicks(flTrendingPodcastSeriesRetryPanel).bindTo(syokRetryClicks)
            }
        }
    }

    /**
     * A new ad is requested only when mrecAd is enabled and no adView is currently inside the
     * container. Rebinding a row whose ad is still attached therefore does not reload it, and any
     * earlier request is disposed first.
     */
    inner class MRECAdViewHolder(binding : ViewDataBinding) : BaseEpisodeViewHolder(binding) {
        var adView : View? = null
        private var mrecDisposable : Disposable? = null
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with (binding as ListItemMrecAdvertisementBinding) {
                if (mrecAd?.isEnabled() == true) {
                    val view = adView
                    if (view == null || flMrecAdvertisementContainer.indexOfChild(view) == -1) {
                        mrecDisposable?.dispose()
                        mrecDisposable = AdServiceHolder.adService.loadBannerAd(context!!, mrecAd!!)
                            .subscribe(
                                { response -> MRECAdBindAction(this@MRECAdViewHolder, this@PodcastLatestAdapter, this)(response) },
                                { error -> MRECAdBindErrorHandler(error) }
                            )
                    }
                }
            }
        }

    }

    /**
     * init applies the current loading and error flags so a freshly created row is correct before
     * its first bind. bind then refreshes them along with the category list.
     */
    inner class CategoryViewHolder(binding : ViewDataBinding) : BaseEpisodeViewHolder(binding) {
        private val categoryAdapter = PodcastCategoryAdapter(emptyList(), context!!)
        init {
            with(binding as ListItemCategoriesPodcastListBinding) {
                rvCategoriesPodcast.adapter = categoryAdapter
                categoryAdapter.getViewEvents()
                    .map { BaseAdapter.ViewEvent(it.event, it.data) }
                    .bindTo(categoryClicks)
                setIsLoading(categoryLoading)
                setIsError(categoryError)
            }
        }

        /**
         * The unbind step clears any click listener on the category RecyclerView.
         */
        override fun unbind() {
            super.unbind()
            (binding as ListItemCategoriesPodcastListBinding).rvCategoriesPodcast.setOnClickListener(null)
        }
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemCategoriesPodcastListBinding) {
                setIsLoading(categoryLoading)
                setIsError(categoryError)
                ViewClicks.clicks(flCategoriesPodcastRetryPanel).bindTo(categoryRetryClicks)
                categoryAdapter.updateItems(categories)

            }
        }
    }

    /**
     * Continue-listening events go to the outer events stream, not to a dedicated subject.
     */
    inner class ContinueListenListViewHolder(binding: ViewDataBinding) :
        BaseEpisodeViewHolder(binding) {
        private val continueListenAdapter = PodcastContinueListenAdapter(emptyList(), context!!)
        init {
            with(binding as ListItemContinueListenPodcastListBinding) {
                val layoutManager = ContinueListenListLayoutManager(context!!)
                rvContinueListenPodcast.itemAnimator = null
                rvContinueListenPodcast.layoutManager = layoutManager
                rvContinueListenPodcast.adapter = continueListenAdapter
                rvContinueListenPodcast.addItemDecoration(SpaceItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.spacing_list_item)))
                ViewClicks.clicks(flContinueListenRetryPanel).bindTo(continueListenRetryClicks)
                ViewCompat.setNestedScrollingEnabled(rvContinueListenPodcast, false)
                continueListenAdapter.getViewEvents()
                    .map { BaseAdapter.ViewEvent(it.event, it.data) }
                    .bindTo(events)
            }
        }
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemContinueListenPodcastListBinding) {
                // continueListenLoading is true only when no items are cached, as set in
                // setContinueListenLoading.
                setIsLoading(continueListenLoading)
                setIsError(continueListenError)
                continueListenAdapter.updateItems(continueListen)
            }
        }
    }

    /**
     * The generic retry panel forwards taps into retryClicks.
     */
    inner class RetryPanelViewHolder(binding : ViewDataBinding) : BaseEpisodeViewHolder(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemRetryPanelBinding) {
                ViewClicks.clicks(flRetryPanel).bindTo(retryClicks)
            }
        }
    }

    /**
     * Folder and podcast taps from the library list are passed through unchanged to the public
     * subjects.
     */
    inner class MyLibraryListViewHolder(binding: ViewDataBinding) : BaseEpisodeViewHolder(binding) {
        private val libraryAdapter = PodcastMyLibraryFeedAdapter(emptyList(), context)
        init {
            with(binding as ListItemPodcastMyLibrarySectionBinding) {
                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rvListItemMyLibraryFolder.layoutManager = linearLayoutManager
                rvListItemMyLibraryFolder.adapter = libraryAdapter
                rvListItemMyLibraryFolder.addItemDecoration(SpaceItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.spacing_list_item)))
                libraryAdapter.folderSubject
                    .map { it }
                    .bindTo(libraryFolderClicks)
                libraryAdapter.podcastSubject
                    .map { it }
                    .bindTo(libraryPodcastClicks)
            }
        }
        /**
         * The single MyLibrary value is wrapped in a one-element list for the nested adapter. This
         * section has a loading state but no error state.
         */
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemPodcastMyLibrarySectionBinding) {
                setIsLoading(libraryLoading)
                libraryAdapter.updateItems(listOf(myLibrary))
                ViewClicks.clicks(tvListItemMyLibraryFolderSeeAll)
                    .map { MyLibrarySeeAllAction(it) }
                    .bindTo(events)
            }
        }
    }

    /**
     * This holder attaches the feed-level downloadedAdapter instead of creating its own.
     */
    inner class MyDownloadedListViewHolder(binding: ViewDataBinding) : BaseEpisodeViewHolder(binding) {
        init {
            with(binding as ListItemPodcastMyDownloadedSectionBinding) {
                val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rvListItemMyDownloadedFolder.layoutManager = linearLayoutManager
                rvListItemMyDownloadedFolder.adapter = downloadedAdapter
                rvListItemMyDownloadedFolder.addItemDecoration(SpaceItemDecoration(context!!.resources.getDimensionPixelSize(R.dimen.spacing_list_item)))
                downloadedAdapter.folderClicks()
                    .map { it }
                    .bindTo(downloadedFolderClicks)
                downloadedAdapter.episodeClicks()
                    .map { it }
                    .bindTo(episodeClicks)
            }
        }
        /**
         * The single Downloaded value is wrapped in a one-element list, and see-all taps become
         * MyDownloadedListSeeAllAction events.
         */
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as ListItemPodcastMyDownloadedSectionBinding) {
                setIsLoading(downloadedLoading)
                downloadedAdapter.updateItems(listOf(downloaded))
                ViewClicks.clicks(tvListItemMyDownloadedFolderSeeAll)
                    .map { MyDownloadedListSeeAllAction(it) }
                    .bindTo(events)
            }
        }
    }

    inner class LatestEpisodeViewHolder(binding : ViewDataBinding) : BaseEpisodeViewHolder(binding) {

        /**
         * The info text is joined with the bullet string padded by two spaces on each side, and
         * every bullet occurrence is then colored through highlightText. The fallback bullet and
         * color are used only when context is null.
         */
        private fun showDisplayInfo(textView: TextView, item: AudioClipModel) {
            val fullText = item.getDisplayInfo("  ${context?.getString(R.string.bullet)}  ")
            val spannable = SpannableString(fullText)

            val bullet = context?.getString(R.string.bullet) ?: "\u2022"
            val bulletColor = context?.getColor(R.color.text_dark) ?: -16777216

            textView.setText(
                spannable.highlightText(
                    bullet,
                    bulletColor
                ),
                TextView.BufferType.SPANNABLE
            )
        }

        /**
         * setTitle is given the cover image URL and setAudioClip the whole item. The play icon is
         * clipped to the small corner radius, and row taps are mapped through
         * LatestEpisodeClickAction for this item.
         */
        override fun bind(item: AudioClipModel) {
            super.bind(item)
            with(binding as AudioClipPlayerBinding) {
                setTitle(item.coverImageURL)
                setAudioClip(item)
                showDisplayInfo(titleText, item)
                val cornerRadius = playIcon.resources.getDimensionPixelSize(R.dimen.corner_radius_small).toFloat()
                UiHelper.applyRoundedClip(playIcon, cornerRadius)
                ViewClicks.clicks(rootLayout)
                    .map(LatestEpisodeClickAction(item))
                    .bindTo(events)
            }
        }
    }

    /**
     * Space is added only at the outer edges of a list. For example, with space 16 and 5 items,
     * item 0 gets left 16 and item 4 gets right 16, while the gaps in between get nothing from
     * this decoration.
     */
    private inner class SpaceItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {

            // A view with no adapter position yields -1, which matches neither branch, so it gets
            // no offset.
            val position: Int = parent.getChildAdapterPosition(view)
            if(position == state.itemCount-1) {
                outRect.right = space
            }
            if (position == 0) {
                outRect.left = space
            }
        }
    }
}
