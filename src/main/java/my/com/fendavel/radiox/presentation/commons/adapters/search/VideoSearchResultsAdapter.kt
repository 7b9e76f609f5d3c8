/*
 * Shows video feed search results in a paginated list, with MutableFeedModel.EMPTY_MODEL as the
 * loading item and a placeholder row for view type 100. A clip row gets a rounded clip on its
 * cover thumbnail once, when the row is created, so rebinding does not apply it again. Binding a
 * row sets the feed on the layout, loads the cover (transformed when age-sensitive), toggles the
 * overlay and builds a title line from the video info with its separators highlighted. Taps on the
 * row root are mapped to LIST_ITEM_CLICK events and sent to events.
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
import app.adapters.UiHelper
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BasePaginationAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.MutableFeedModel
import net.misalia.era.R
import app.databinding.ListItemSearchVideoBinding
import app.databinding.PlaceholderBinding

class VideoSearchResultsAdapter(items: List<MutableFeedModel>,
								context: Context?) : BasePaginationAdapter<MutableFeedModel, VideoSearchResultsAdapter.VideoSearchViewHolder>(items, context) {

	companion object {}

	private val emptyModel = MutableFeedModel.EMPTY_MODEL

	/**
	 * The same model instance is returned on every call, so all loading rows share it.
	 */
	override fun createLoadingItem() = emptyModel

	override fun onCreateViewHolder(parent: ViewGroup,
									viewType: Int): VideoSearchViewHolder {
		// 100 is the placeholder row type
		return if (viewType == 100) {
			VideoPlaceholderViewHolder(
				DataBindingUtil.inflate<PlaceholderBinding>(
					LayoutInflater.from(context),
					R.layout.list_item_loading,
					parent,
					false
				)
			)
		} else {
			ItemViewHolder(
				DataBindingUtil.inflate<ListItemSearchVideoBinding>(
					LayoutInflater.from(context),
					R.layout.list_item_search_video,
					parent,
					false
				).apply {
					// The corner radius dimension is read in whole pixels and then converted to a
					// float for the clip.
					context!!.resources.getDimensionPixelSize(R.dimen.clickable_thumbnail_corner_radius).toFloat().let {
						UiHelper.applyRoundedClip(ivVideoSearchItemCoverThumb, it)
					}
				}
			)
		}
	}

	/**
	 * A shared abstract holder lets onCreateViewHolder return either the placeholder or the item
	 * row under one generic type.
	 */
	abstract inner class VideoSearchViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<MutableFeedModel>(binding)

	inner class VideoPlaceholderViewHolder(binding: ViewDataBinding) : VideoSearchViewHolder(binding)

	inner class ItemViewHolder(binding: ViewDataBinding) : VideoSearchViewHolder(binding) {
		override fun bind(item: MutableFeedModel) {
			super.bind(item)

			val binding = binding as ListItemSearchVideoBinding
			binding.feed = item

			// Age-sensitive covers go through the transformed loader with the default spacing, and
			// the rest load as they are.
			when (item.ageSensitiveContentValue) {
				true -> {
					GlideImageLoaderProvider.getInstance().displayImageTransformed(item.captionImageUrl, binding.ivVideoSearchItemCoverThumb, UiHelper.createDefaultSpacing())
				}
				else -> {
					GlideImageLoaderProvider.getInstance().displayImage(item.captionImageUrl, binding.ivVideoSearchItemCoverThumb)
				}
			}

			// The overlay frame is shown or hidden according to the feed's age-sensitive value.
			item?.let { feed ->
				UiHelper.setVisibilityState(binding.overlayFrame, feed.ageSensitiveContentValue)
			}

			// getDisplayVideoInfo is given the separator string padded with two spaces on each
			// side.
			val videoInfo = item.getDisplayVideoInfo("  ${this@VideoSearchResultsAdapter.context?.getString(R.string.dot_separator)}  ")
			// Highlights the separator, falling back to a bullet and black without a context
			binding.titleView.setText(SpannableString(videoInfo).highlightText(
					this@VideoSearchResultsAdapter.context?.getString(R.string.dot_separator) ?: "\u2022",
					this@VideoSearchResultsAdapter.context?.getColor(R.color.fontColorLightGrey) ?: Color.BLACK)
					, TextView.BufferType.SPANNABLE)

			// Each tap on the row root emits a LIST_ITEM_CLICK event carrying this feed item.
			binding.rlVideoSearchItemRoot.clicks().map { _ ->
				BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
			}.bind(events)
		}
	}
}
