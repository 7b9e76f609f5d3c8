/*
 * Lists sticker packs, each shown as its name, a horizontal strip of sticker images, and download
 * and share buttons. Rows are matched by stickerPackId and their contents compared by full
 * equality. Each bind builds a StickerSetAdapter for the strip and feeds it the pack's sticker
 * URLs. Download and share taps send their own event names, while taps on the row, the strip or
 * any nested sticker are merged into one "LIST_ITEM_CLICK". Every event carries the whole pack and
 * goes into the stream from getEvents().
 */
package my.com.fendavel.radiox.presentation.commons.adapters.stickers

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextItemBindingBase
import my.com.fendavel.android.shared.base.BaseAdapter
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.StickerPackModel
import io.reactivex.Observable
class StickerListingAdapter(private val context: Context) : BaseListAdapter<StickerPackModel, StickerListingAdapter.ViewHolder>(object : DiffUtil.ItemCallback<StickerPackModel>() {
    override fun areItemsTheSame(oldItem: StickerPackModel, newItem: StickerPackModel): Boolean {
        // A pack keeps its row while its id is unchanged, even if its name or stickers change.
        return oldItem.stickerPackId == newItem.stickerPackId
    }

    override fun areContentsTheSame(oldItem: StickerPackModel, newItem: StickerPackModel): Boolean {
        return oldItem == newItem
    }
}
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // sticker pack list item layout
        val binding = DataBindingUtil.inflate<TextItemBindingBase>(LayoutInflater.from(parent.context), R.layout.list_item_sticker, parent, false)
        return ViewHolder(binding, context)
    }

    inner class ViewHolder(binding: ViewDataBinding, private val context: Context) : BaseListAdapter.ListItemViewHolder<StickerPackModel>(binding) {
        override fun bind(item: StickerPackModel) {
            super.bind(item)
            // The cast relies on onCreateViewHolder always inflating a TextItemBindingBase.
            val binding = binding as TextItemBindingBase
            binding.stickerPackName = item.stickerPackName
            // A new nested adapter is made on every bind, so a recycled row never shows the
            // previous pack's stickers.
            val adapter = StickerSetAdapter(context)
            // Horizontal and not reversed, so stickers appear left to right in list order.
            binding.rvStickerItem.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.rvStickerItem.adapter = adapter
            // The nested adapter gets only URLs, so its click events carry a URL, not a sticker
            // model. An empty sticker list gives an empty strip.
            adapter.submitList(item.stickers.map { it.stickerUrl })

            // Download and share send the whole pack, and handlers tell them apart only by event
            // name.
            binding.ivDownload.clicks().map { BaseAdapter.ViewEvent("DOWNLOAD_BTN_CLICK", item) }.bindTo(getEvents())
            binding.ivShare.clicks().map { BaseAdapter.ViewEvent("SHARE_BTN_CLICK", item) }.bindTo(getEvents())
            // a tap on the row, the sticker strip or a single sticker all count as a click on the pack
            Observable.merge(
                binding.root.clicks(),
                binding.rvStickerItem.clicks(),
                adapter.getViewEvents().filter { it.getEvent() == "LIST_ITEM_CLICK" }.map { it.getData() }
            ).map { BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item) }.bindTo(getEvents())
        }
    }

    companion object
}
