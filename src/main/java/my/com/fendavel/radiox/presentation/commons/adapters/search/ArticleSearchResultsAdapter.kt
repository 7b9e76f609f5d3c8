/*
 * Shows paged article search results, in which real rows and loading rows are chosen by view type.
 * onCreateViewHolder inflates the loading layout for view type 100 and otherwise an article layout
 * whose image gets rounded corners. Article rows bind the feed and load the caption image through
 * the Glide-backed loader. They also build a subtitle whose bullet separators are passed to
 * highlightText, and send header clicks to events as LIST_ITEM_CLICK. createLoadingItem always
 * returns the one model held in emptyModel.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.search

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FeedItemBinding
import app.databinding.PlaceholderBinding
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.MutableFeedModel
import net.misalia.era.R
import app.adapters.UiHelper

class ArticleSearchResultsAdapter(items: List<MutableFeedModel>, context: Context?) :
    BasePaginationAdapter<MutableFeedModel, ArticleSearchResultsAdapter.BaseItemViewHolder>(items, context) {
    /**
     * Held once, so every createLoadingItem call hands back this same instance.
     */
    private val emptyModel: MutableFeedModel = MutableFeedModel.EMPTY_MODEL

    companion object {}

    /**
     * This common supertype lets onCreateViewHolder return either the article holder or the
     * placeholder holder.
     */
    abstract inner class BaseItemViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<MutableFeedModel>(binding)

    inner class ItemViewHolder(binding: ViewDataBinding) :
        BaseItemViewHolder(binding) {
        override fun bind(item: MutableFeedModel) {
            super.bind(item)
            val binding = binding as FeedItemBinding
            binding.setFeed(item)
            // Age-sensitive items load through the transformed call with UiHelper's default
            // spacing. All other items take the plain load.
            if (item.ageSensitiveContentValue) {
                GlideImageLoaderProvider.getImageLoader()
                    .displayImageTransformed(
                        item.captionImageUrl,
                        binding.image,
                        UiHelper.createDefaultSpacing()
                    )
            } else {
                GlideImageLoaderProvider.getImageLoader()
                    .displayImage(item.captionImageUrl, binding.image)
            }

            UiHelper.setVisibilityState(binding.frame, item.ageSensitiveContentValue)
            // Only an objectType exactly equal to "article" uses video info; every other type uses
            // contest expiry time. Both are given the bullet padded by two spaces on each side as
            // separator.
            val subtitle =
                if ("article" == item.objectType) item.getDisplayVideoInfo("  ${context?.getString(R.string.bullet)}  ") else item.getContestExpiryTime(
                    "  ${context?.getString(R.string.bullet)}  "
                )
            // With no context, the bullet falls back to the literal bullet character and the
            // colour to black. SPANNABLE keeps the spans that highlightText adds.
            binding.titleText
                .setText(
                    SpannableString(subtitle).highlightText(
                        context?.getString(R.string.bullet) ?: "\u2022",
                        context?.getColor(R.color.secondary_color) ?: Color.BLACK
                    ),
                    TextView.BufferType.SPANNABLE
                )
            // Only the header view emits the click, not the whole row.
            binding.header.clicks()
                .map {
                    BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
                }.bind(events)
        }
    }

    /**
     * Adds no behaviour and never casts its binding, so the loading layout needs no bound
     * variables.
     */
    inner class PlaceholderViewHolder(binding: ViewDataBinding) :
        BaseItemViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        // 100 is the placeholder view type
        if (viewType == 100) {
            val binding: PlaceholderBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.list_item_loading,
                    parent,
                    false
                )
            return PlaceholderViewHolder(binding)
        } else {
            val binding: FeedItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.list_item_search_article,
                    parent,
                    false
                )
            // Only this branch requires a non-null context; the placeholder branch never
            // dereferences it.
            val cornerRadius =
                context!!.resources.getDimensionPixelSize(R.dimen.roundedImageRadius).toFloat()
            UiHelper.applyRoundedClip(binding.image, cornerRadius)
            return ItemViewHolder(binding)
        }
    }

    override fun createLoadingItem(): MutableFeedModel {
        return this.emptyModel
    }
}
