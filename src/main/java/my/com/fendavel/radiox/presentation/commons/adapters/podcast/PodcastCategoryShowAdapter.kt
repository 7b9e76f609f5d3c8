/*
 * Shows a paged list of the shows in a podcast category, adding one extra loading row while more
 * pages load. The loading flag drives getItemCount, getItemViewType and onBindViewHolder together.
 * While the flag is set, the row at index itemList.size is a LoadingViewHolder bound to
 * EMPTY_MODEL, and every other row is an ItemViewHolder bound to its itemList entry. Item rows
 * load the square image, mark age-sensitive shows and turn taps into LIST_ITEM_CLICK ViewEvents
 * bound to eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemPodcastCategoryShowBinding
import app.databinding.ProgressLayoutBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import app.adapters.UiHelper

class PodcastCategoryShowAdapter(items: MutableList<PodcastCategoryShow>, context: Context): BasePaginationAdapter<PodcastCategoryShow, PodcastCategoryShowAdapter.PodcastCategoryShowViewHolder>(items, context)  {

    /**
     * This is the shared placeholder item that createLoadingItem hands to the loading row.
     */
    private val emptyModel = PodcastCategoryShow.EMPTY_MODEL

    override fun getItemCount(): Int {
        // With 10 shows and loading on, this returns 11, and index 10 is the loading row.
        return if(isLoading()) itemList.size + 1 else itemList.size
    }


    override fun setLoading(loading: Boolean) {
        // The flag is set only after notifying, so these checks see the previous state.
        // Repeated calls with an unchanged value notify nothing.
        if(!isLoading() && loading){
            notifyItemInserted(getSize())
        }else if(isLoading() && !loading){
            notifyItemRemoved(getSize())
        }
        setLoadingFlag(loading)
    }

    override fun onBindViewHolder(holder: PodcastCategoryShowViewHolder, position: Int) {
        // This uses the same test as getItemViewType, so the loading row gets the placeholder
        // instead of reading itemList at index size.
        if(isLoading() && position == itemList.size){
           holder.bind(createLoadingItem())
        }else {
            holder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastCategoryShowViewHolder {
        return if(viewType == TYPE_LOADING){
            val loadingBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_category_show_loading, parent, false)
            LoadingViewHolder(loadingBinding)
        }else {
            val binding = DataBindingUtil.inflate<ListItemPodcastCategoryShowBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_category_show, parent, false)
            ItemViewHolder(binding)
        }
    }

    /**
     * Fills holder.item only when it has none yet, choosing the placeholder or the list entry by
     * the same position rule as binding. The views themselves are not rebound.
     */
    override fun onViewAttachedToWindow(holder: PodcastCategoryShowViewHolder) {
        if(holder.item == null){
            val position = holder.adapterPosition
            if(isLoading() && position == itemList.size)
                holder.item = createLoadingItem()
            else {
                holder.item = itemList[position]
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(isLoading() && position == itemList.size) TYPE_LOADING else TYPE_ITEM
    }

    override fun createLoadingItem(): PodcastCategoryShow {
        return emptyModel
    }

    inner class ItemViewHolder(binding: ViewDataBinding): PodcastCategoryShowViewHolder(binding){

        override fun bind(item: PodcastCategoryShow) {
            super.bind(item)

            val binding = this.binding as ListItemPodcastCategoryShowBinding
            binding.setShow((item))
            // Age-sensitive shows have their square image loaded through displayImageTransformed
            // with UiHelper's default spacing. A false or null flag loads the image unchanged.
            if(item.ageSensitiveContent == true){
                GlideImageLoaderProvider.getImageLoader().displayImageTransformed(item.squareImage, binding.ivPodcastCategoryShow, UiHelper.createDefaultSpacing())
            }else{
                GlideImageLoaderProvider.getImageLoader().displayImage(item.squareImage, binding.ivPodcastCategoryShow)
            }
            // The frame's visibility follows the same flag, with null treated as false.
            UiHelper.setVisibilityState(binding.frame, item.ageSensitiveContent?:false, false)

            binding.clPodcastCategoryShow.clicks().map {
                ViewEvent("LIST_ITEM_CLICK", item)
            }.bindTo((eventSubject))


        }
    }

    /**
     * This holder adds no bind of its own, so binding the placeholder runs only the base holder's
     * bind.
     */
    inner class LoadingViewHolder(binding: ViewDataBinding): PodcastCategoryShowViewHolder(binding) {

    }

    /**
     * Both row kinds share this type so that onCreateViewHolder can return either one from a
     * single method.
     */
    abstract inner class PodcastCategoryShowViewHolder(binding: ViewDataBinding): BaseAdapter.BaseViewHolder<PodcastCategoryShow>(binding)

    companion object {
        const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
        const val TYPE_LOADING = 100
        const val TYPE_ITEM = 101
    }
}
