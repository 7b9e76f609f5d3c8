/*
 * Shows a paged list of podcasts where an extra loading row can follow the last podcast while more
 * items are fetched. The loading state drives the layout: getItemCount, getItemViewType,
 * onBindViewHolder and onViewAttachedToWindow all treat position itemList.size as the loading row
 * only while isLoading() is true, and setLoading notifies the list when that row appears or goes.
 * onCreateViewHolder turns view type 100 into a LoadingViewHolder and any other type into an
 * ItemViewHolder. ItemViewHolder draws the cover, the age overlay and the rounded corners, and
 * turns row and follow clicks into events.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ListItemPodcastListBinding
import app.databinding.ProgressBarBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PodcastModel
import app.adapters.UiHelper

class PodcastListAdapter(items: List<PodcastModel>, context: Context?) :
    BasePaginationAdapter<PodcastModel, PodcastListAdapter.PodcastListViewHolder>(
        items,
        context
    ) {
    /**
     * Shared placeholder returned by createLoadingItem, so every loading row binds the same
     * PodcastModel.EMPTY_MODEL.
     */
    private val emptyModel = PodcastModel.EMPTY_MODEL

    override fun getItemCount(): Int {
        // With 10 podcasts and loading on, this gives 11, and position 10 is the loading row; with
        // loading off it gives 10.
        return if (isLoading()) itemList.size + 1 else itemList.size
    }

    /**
     * A notification is sent only when the state changes. Off to on inserts a row at
     * itemList.size, on to off removes it, and a repeated value sends nothing. The flag is written
     * last so that both checks read the previous state.
     */
    override fun setLoading(loadingState: Boolean) {
        if (!isLoading() && loadingState) {
            notifyItemInserted(itemList.size)
        } else if (isLoading() && !loadingState) {
            notifyItemRemoved(itemList.size)
        }
        setLoadingFlag(loadingState)
    }

    override fun onBindViewHolder(holder: PodcastListViewHolder, position: Int) {
        when {
            // Position itemList.size exists only while loading, so this branch binds the
            // placeholder there instead of indexing past the end of itemList.
            isLoading() && position == itemList.size -> {
                holder.bind(createLoadingItem())
            }
            else -> {
                holder.bind(itemList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastListViewHolder {
        // The view type comes from getItemViewType, so the two methods must agree that 100 means
        // the loading row.
        return when (viewType) {
            // 100 is the loading row
            100 -> {
                val loadingBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context), R.layout.list_item_loading, parent, false
                )
                LoadingViewHolder(loadingBinding)
            }
            else -> {
                // This is inflated as ListItemPodcastListBinding because ItemViewHolder.bind casts
                // its binding to that type.
                val binding = DataBindingUtil.inflate<ListItemPodcastListBinding>(
                    LayoutInflater.from(context), R.layout.list_item_podcast_list, parent, false
                )
                ItemViewHolder(binding)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: PodcastListAdapter.PodcastListViewHolder) {
        with(holder){
            when(item){
                // Gives the holder its item again when it has none
                null -> {
                    // Picks the item from the holder's current adapter position, using the same
                    // loading-row test as onBindViewHolder.
                    val position = adapterPosition
                    when {
                        isLoading() && position == itemList.size -> {
                            item = createLoadingItem()
                        }
                        else -> {
                            item = itemList[position]
                        }
                    }
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // 100: loading row, 101: podcast row
        return if (isLoading() && position == itemList.size) 100 else 101
    }

    override fun createLoadingItem(): PodcastModel {
        return emptyModel
    }

    /**
     * Common base so one adapter type can hold both kinds of row; LoadingViewHolder adds nothing
     * and keeps the inherited bind.
     */
    abstract inner class PodcastListViewHolder(binding: ViewDataBinding) :
        BaseAdapter.BaseViewHolder<PodcastModel>(binding)

    inner class LoadingViewHolder(binding: ViewDataBinding) : PodcastListViewHolder(binding)

    inner class ItemViewHolder(binding: ViewDataBinding) : PodcastListViewHolder(binding) {
        override fun bind(item: PodcastModel) {
            super.bind(item)
            // The cast holds because onCreateViewHolder builds ItemViewHolder only with a
            // ListItemPodcastListBinding.
            with((binding as ListItemPodcastListBinding)){
                podcast = item
                item.run {
                    ivPodcastListItemCover.run {
                        // ageSensitiveContent is nullable here. Only an explicit true loads the
                        // cover through the transformed path with UiHelper.createDefaultSpacing();
                        // false and null load it plainly.
                        if(ageSensitiveContent ==true) {
                            GlideImageLoaderProvider.imageLoader.displayImageTransformed(
                                    coverImageUrl,
                                    this,
                                    UiHelper.createDefaultSpacing()
                            )
                        } else {
                            GlideImageLoaderProvider.imageLoader.displayImage(
                                coverImageUrl,
                                this
                            )
                        }
                    }

                    // The overlay follows the same test, with null counting as false.
                    UiHelper.setVisibilityState(ageOverlay, ageSensitiveContent ?: false)
                    // The corner radius is read in whole pixels from corner_radius_small and
                    // converted to Float for applyRoundedClip.
                    val radius = rlPodcastListItemContent.resources.getDimensionPixelSize(R.dimen.corner_radius_small).toFloat()
                    UiHelper.applyRoundedClip(ivPodcastListItemCover, radius)

                    // Each click on the content area or on the follow icon becomes a ViewEvent
                    // that carries this item and is fed to events through bindTo; the companion
                    // constant used as its tag tells the two kinds apart.
                    rlPodcastListItemContent.clicks().map { BaseAdapter.ViewEvent(LIST_ITEM_CLICK, item) }
                            .bindTo(events)

                    ivPodcastListItemFollow.clicks().map { BaseAdapter.ViewEvent(FOLLOW_CHECK_CHANGE, item) }
                            .bindTo(events)
                }
            }
        }
    }

    companion object {
        /**
         * Event tags for ViewEvent, one for each clickable part of a podcast row.
         */
        const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
        const val FOLLOW_CHECK_CHANGE = "FOLLOW_CHECK_CHANGE"
    }
}
