/*
 * Shows stickers as a grid of images, loading each one from its URL with Glide. A tap on an image
 * is sent into the stream from getEvents() as a "LIST_ITEM_CLICK" event carrying that sticker. The
 * context given to the constructor is passed to every view holder and used for Glide, in place of
 * the parent view's context. Both diff checks use full equality, so any changed field makes a
 * sticker count as a different item.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.stickers

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import app.databinding.ImageLayoutBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.StickerModel

class StickerItemAdapter(private val context: Context) : BaseListAdapter<StickerModel, StickerItemAdapter.ViewHolder>(object : DiffUtil.ItemCallback<StickerModel>() {
    override fun areItemsTheSame(oldItem: StickerModel, newItem: StickerModel): Boolean {
        // Identity is whole-object equality, so an edited sticker is treated as a removal plus an
        // insertion, not an in-place update.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: StickerModel, newItem: StickerModel): Boolean {
        return oldItem == newItem
    }
}
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // sticker image grid item layout
        val binding = DataBindingUtil.inflate<ImageLayoutBinding>(LayoutInflater.from(parent.context), R.layout.list_item_sticker_image_grid, parent, false)
        // The adapter's own context, not parent.context, is passed on, so Glide requests follow
        // that context.
        return ViewHolder(binding, context)
    }

    inner class ViewHolder(binding: ViewDataBinding, private val context: Context) : BaseListAdapter.ListItemViewHolder<StickerModel>(binding) {
        override fun bind(item: StickerModel) {
            super.bind(item)
            val binding = binding as ImageLayoutBinding
            // Loading into the same ImageView replaces the request left over from the row's
            // previous sticker when the view is recycled.
            Glide.with(context).load(item.stickerUrl).into(binding.imageView)

            // The event carries the whole StickerModel, not only its URL.
            binding.imageView.clicks().map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }.bindTo(getEvents())
        }
    }

    companion object
}
