/*
 * Shows live chat messages as data-bound list rows and lets the current user delete only their own
 * chat messages. setUlmProfile stores the signed-in profile and redraws every row. bind compares
 * that profile's id with each message's userId to set the isDeletable and isMessage binding flags.
 * Taps on a row's delete button go out as "CLICK_DELETE" events on the adapter's eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.LiveChatBindingBase
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.MessageType
import my.com.fendavel.radiox.core.models.UlmProfileModel
import com.jakewharton.rxbinding3.view.clicks

class LiveChatAdapter(items: List<LiveChatMessage>, context: Context) : BaseAdapter<LiveChatMessage, LiveChatAdapter.ViewHolder>(items, context) {
    /**
     * Stays null until setUlmProfile is called, and bind then computes a null currentId for every
     * row.
     */
    private var ulmProfile: UlmProfileModel? = null

    override fun updateItems(items: List<LiveChatMessage>) {
        // Replaces the whole list and redraws all rows, with no per-item diffing.
        this.setItems(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = DataBindingUtil.inflate<LiveChatBindingBase>(LayoutInflater.from(this.context), R.layout.list_item_live_chat, parent, false)
        return ViewHolder(b)
    }

    fun setUlmProfile(ulmProfile: UlmProfileModel) {
        this.ulmProfile = ulmProfile
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // The id is the row position, so the same message gets a different id when rows are
        // inserted or removed above it.
        return position.toLong()
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<LiveChatMessage>(binding) {

        override fun bind(item: LiveChatMessage) {
            super.bind(item)
            val binding = binding as LiveChatBindingBase
            binding.item = item
            // Prefer the EPU id and fall back to the PU id of the current profile
            val currentId = when {
                !ulmProfile?.epuId.isNullOrEmpty() -> ulmProfile?.epuId
                !ulmProfile?.puId.isNullOrEmpty() -> ulmProfile?.puId
                else -> null
            }
            // True only for rows of type MESSAGE whose sender matches the profile id. For example,
            // epuId "A" and a MESSAGE row from userId "A" give true, but a non-MESSAGE row from
            // "A" gives false.
            val isDeletable = (currentId == item.userId && item.messageType == MessageType.MESSAGE)
            val isMessage = item.messageType == MessageType.MESSAGE
            binding.isDeletable = isDeletable
            binding.isMessage = isMessage
            // Each click sends the message bound to this row, so the listener must hold the item
            // from this bind call.
            binding.ibDeleteButton.clicks().map { BaseAdapter.ViewEvent("CLICK_DELETE", item) }.bindTo(this@LiveChatAdapter.eventSubject)
        }
    }

    companion object
}
