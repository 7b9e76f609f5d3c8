/*
 * Shows a list of sticker image sources, one image per row. Each string is loaded into the row's
 * ImageView with Glide, and a tap on the image becomes a list event. The diff callback treats two
 * items as equal when their strings match, so the string is both the identity and the content of a
 * row. onCreateViewHolder inflates the row and hands the adapter's context to each ViewHolder.
 * That ViewHolder's bind then wires the click stream and starts the image load.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.stickers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import app.databinding.ListItemStickerImageBinding
import my.com.fendavel.android.shared.base.BaseAdapter.ViewEvent
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import com.jakewharton.rxbinding3.view.clicks

class StickerSetAdapter(private val context: Context) : BaseListAdapter<String, StickerSetAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
    /**
     * A row keeps its identity only while its string is unchanged, so editing a string counts as
     * removing one row and inserting another.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with the parent's context, while image loading uses the context
        // given to the adapter.
        val binding = DataBindingUtil.inflate<ListItemStickerImageBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_sticker_image, parent, false)
        return ViewHolder(binding, context)
    }

    inner class ViewHolder(binding: ViewDataBinding, private val context: Context) : BaseListAdapter.ListItemViewHolder<String>(binding) {
        override fun bind(item: String) {
            super.bind(item)
            val binding = binding as ListItemStickerImageBinding
            // Each tap on the image is mapped to an event tagged LIST_ITEM_CLICK that carries the
            // tapped string, and is fed into the stream from getEvents().
            binding.ivImage.clicks()
                    .map { ViewEvent(LIST_ITEM_CLICK, item) }
                    .bindTo(getEvents())

            // The item string is passed as-is to Glide as the load source, and the result goes
            // into the same ImageView that emits the clicks.
            Glide.with(context)
                    .load(item)
                    .into(binding.ivImage)
        }
    }

    companion object {
        private const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
    }
}
