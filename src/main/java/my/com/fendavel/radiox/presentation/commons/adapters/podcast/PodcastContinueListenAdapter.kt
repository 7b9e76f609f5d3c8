/*
 * Shows a paged row of audio clips the user can resume, each with a preview image and a progress
 * bar showing how far it was played. While loading is on, one extra row at index itemList.size
 * uses the loading layout and is bound to EMPTY_OBJECT. getItemCount, getItemViewType,
 * onBindViewHolder and onViewAttachedToWindow all use that same position test. Item rows turn taps
 * on their root layout into LIST_ITEM_CLICK ViewEvents bound to eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemPodcastContinueListenBinding
import app.databinding.ProgressBarBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.models.AudioClipModel
import app.adapters.UiHelper

class PodcastContinueListenAdapter(items: List<AudioClipModel>, context: Context): BasePaginationAdapter<AudioClipModel, PodcastContinueListenAdapter.PodcastContinueListenViewHolder>(items, context) {
    /**
     * This is the placeholder that createLoadingItem hands to the loading row.
     */
    private val emptyModel = AudioClipModel.EMPTY_OBJECT

    override fun getItemCount(): Int {
        // With 5 clips and loading on, the count is 6, and position 5 is the loading row.
        return if(isLoading()) itemList.size + 1 else itemList.size
    }

    override fun onBindViewHolder(holder: PodcastContinueListenViewHolder, position: Int) {
        if (isLoading() && position == itemList.size) {
            holder.bind(createLoadingItem())
        } else {
            holder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastContinueListenViewHolder {
        return if(viewType == TYPE_LOADING){
            // The loading layout is inflated as a ProgressBarBinding but kept as a plain
            // ViewDataBinding in LoadingViewHolder.
            val loadingBinding = DataBindingUtil.inflate<ProgressBarBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_continue_listen_loading, parent, false)
            LoadingViewHolder(loadingBinding)
        }else {
            val binding = DataBindingUtil.inflate<ListItemPodcastContinueListenBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_continue_listen, parent, false)
            ItemViewHolder(binding)
        }

    }

    override fun onViewAttachedToWindow(holder: PodcastContinueListenViewHolder) {
        // Only a holder with no item yet gets one here, chosen by the same rule as
        // onBindViewHolder.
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

    override fun createLoadingItem(): AudioClipModel {
        return emptyModel
    }


    inner class ItemViewHolder(binding: ViewDataBinding): PodcastContinueListenViewHolder(binding){

        override fun bind(item: AudioClipModel) {
            super.bind(item)

            val binding = this.binding as ListItemPodcastContinueListenBinding
            // Clip fields and progress are set only for AudioClip instances. Other AudioClipModel
            // values get just the click handler and the rounded preview.
            if(item is AudioClip) {
                binding.setAudioClip(item)
                // A clip with duration 300 and playedDuration 120 shows the bar at 120 of 300. A
                // null value becomes 0.
                binding.progress.max = item.duration?.toInt() ?: 0
                binding.progress.setProgress(item.playedDuration?.toInt() ?: 0)
            }

            binding.llPodcastContinueListenRoot.clicks().map {
                ViewEvent("LIST_ITEM_CLICK", item)
            }.bindTo((eventSubject))

            // The image_radius dimension is read in pixels and applied as a rounded clip on every
            // bind.
            val radius = binding.ivPodcastContinueListenPreview.resources.getDimensionPixelSize(R.dimen.image_radius).toFloat()
            UiHelper.applyRoundedClip(binding.ivPodcastContinueListenPreview, radius)


        }
    }

    inner class LoadingViewHolder(binding: ViewDataBinding): PodcastContinueListenViewHolder(binding) {

    }

    abstract inner class PodcastContinueListenViewHolder(binding: ViewDataBinding): BaseAdapter.BaseViewHolder<AudioClipModel>(binding)

    companion object {
        const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
        const val TYPE_LOADING = 100
        const val TYPE_ITEM = 101
    }
}
