/*
 * Shows audio clip search results in a paginated list: view type 100 gets a loading placeholder
 * row, and every other type gets a clip row. The pagination base gets its loading item from
 * createLoadingItem, which here is the model's shared empty object. setPlayingState stores a clip
 * id and a playing flag that every clip row reads when it binds, and it redraws the whole list
 * when either value changes. Each bound row loads its thumbnail, shows an overlay for
 * age-sensitive clips and turns taps on its root into LIST_ITEM_CLICK events sent to events.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.AudioClipModel
import net.misalia.era.R
import app.databinding.ListItemSearchRadioBinding
import app.databinding.PlaceholderBinding
import pl.droidsonroids.gif.GifDrawable

class RadioSearchResultsAdapter(items: List<AudioClipModel>,
                                context: Context?) : BasePaginationAdapter<AudioClipModel, RadioSearchResultsAdapter.RadioSearchViewHolder>(items, context) {

    companion object {}

    /**
     * Adapter-wide state shared by every bound row; currentId stays null until setPlayingState is
     * first called.
     */
    private var isPlaying = false
    private var currentId: String? = null

    private val emptyItem = AudioClipModel.EMPTY_OBJECT

    /**
     * The same empty object instance is returned on every call, so every loading row carries one
     * shared item.
     */
    override fun createLoadingItem() = emptyItem

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RadioSearchViewHolder {
        // 100 is the placeholder row type
        return if (viewType == 100) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row view
            // itself.
            RadioPlaceholderViewHolder(
                DataBindingUtil.inflate<PlaceholderBinding>(
                    LayoutInflater.from(context),
                    R.layout.list_item_loading,
                    parent,
                    false
                )
            )
        } else {
            ItemViewHolder(
                DataBindingUtil.inflate<ListItemSearchRadioBinding>(
                    LayoutInflater.from(context),
                    R.layout.list_item_search_radio,
                    parent,
                    false
                )
            )
        }
    }

    // Refreshes the list only when the playing item or its state changed
    fun setPlayingState(id: String, playing: Boolean) {
        // Calling ("a", true) twice redraws only once, while a later ("b", true) or ("a", false)
        // redraws again.
        if (currentId == id && isPlaying == playing) return
        currentId = id
        isPlaying = playing
        // Rebinds every row, so both the previously playing row and the newly playing row pick up
        // the change.
        notifyDataSetChanged()
    }

    /**
     * A common abstract holder lets onCreateViewHolder return either the placeholder or the clip
     * row under one generic type.
     */
    abstract inner class RadioSearchViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<AudioClipModel>(binding)

    inner class ItemViewHolder(binding: ViewDataBinding) : RadioSearchViewHolder(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)

            val binding = binding as ListItemSearchRadioBinding
            binding.audioClip = item
            // Only the row whose mediaId matches the stored currentId is flagged as playing in its
            // layout.
            binding.isPlaying = (item.mediaId == currentId)

            if (isPlaying) {
                val gifDrawable = (binding.animatedThumbnail.drawable as GifDrawable)
                gifDrawable.start()
            } else {
                val gifDrawable = (binding.animatedThumbnail.drawable as GifDrawable)
                gifDrawable.stop()
            }

            // Age-sensitive thumbnails are loaded through the transformed path with the default
            // spacing, and all others load untransformed.
            when (item.ageSensitiveContent) {
                true -> {
                    GlideImageLoaderProvider.getInstance().displayImageTransformed(item.imageURL, binding.ivRadioStationThumb, UiHelper.createDefaultSpacing())
                }
                else -> {
                    GlideImageLoaderProvider.getInstance().displayImage(item.imageURL, binding.ivRadioStationThumb)
                }
            }

            // The overlay frame's visibility follows the clip's age-sensitive flag.
            item?.let { feed ->
                UiHelper.setVisibilityState(binding.overlayFrame, feed.ageSensitiveContent)
            }

            // Each tap on the row root becomes a LIST_ITEM_CLICK event that carries this item.
            binding.rlArticleSearchItemRoot.clicks().map { _ ->
                BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
            }.bind(events)
        }
    }

    inner class RadioPlaceholderViewHolder(binding: ViewDataBinding) : RadioSearchViewHolder(binding)
}
