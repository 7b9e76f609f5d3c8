/*
 * Displays plain strings as the minute choices of a sleep timer, writing each one into the
 * textView of its row. Two strings count as the same row, with the same content, exactly when they
 * are equal. onCreateViewHolder builds every ViewHolder from a ListItemSleepTimerMinBinding
 * inflated with the parent's context.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.timer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.databinding.ListItemSleepTimerMinBinding
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.radiox.R

class SleepTimerMinAdapter : BaseListAdapter<String, SleepTimerMinAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListItemSleepTimerMinBinding>(LayoutInflater.from(parent.context),
                R.layout.list_item_sleep_timer_min, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<String>(binding) {
        override fun bind(item: String) {
            // The cast is sound since onCreateViewHolder creates this ViewHolder with a
            // ListItemSleepTimerMinBinding.
            val binding = binding as ListItemSleepTimerMinBinding
            binding.textView.text = item
        }
    }
}
