/*
 * Lists chat messages as mention suggestions. Each row shows the message's displayName through a
 * label binding. A tap on the row sends a "CLICK" event with that message to the adapter's
 * eventSubject. updateItems replaces the whole list and redraws every row.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.LabelBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.LiveChatMessage
import com.jakewharton.rxbinding3.view.clicks

class LiveChatMentionAdapter(items: List<LiveChatMessage>, context: Context) : BaseAdapter<LiveChatMessage, LiveChatMentionAdapter.ViewHolder>(items, context) {

    override fun updateItems(items: List<LiveChatMessage>) {
        this.setItems(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated as a plain ViewDataBinding, and bind casts it to LabelBinding.
        // The layout must therefore generate that binding class, or the cast fails when a row is
        // bound.
        val b = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this.context), R.layout.list_item_user_mention, parent, false)
        return ViewHolder(b)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<LiveChatMessage>(binding) {

        override fun bind(item: LiveChatMessage) {
            super.bind(item)
            (binding as LabelBinding).let {
                it.setLabel(item.displayName)
                // The whole row is the tap target, and the event carries the full message rather
                // than only its name.
                it.root.clicks().map { BaseAdapter.ViewEvent("CLICK", item) }.bindTo(eventSubject)
            }
        }
    }

    companion object
}
