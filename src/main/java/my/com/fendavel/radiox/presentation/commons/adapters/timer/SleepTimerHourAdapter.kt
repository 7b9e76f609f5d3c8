/*
 * Displays plain strings as the hour choices of a sleep timer, one per row, with each value placed
 * in the secondaryText view of an inflated TextPairBinding3 layout. Rows are diffed by string
 * equality, so each value serves as both identity and content. The adapter adds no click handling
 * of its own.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.timer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.databinding.TextPairBinding3
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.radiox.R

class SleepTimerHourAdapter : BaseListAdapter<String, SleepTimerHourAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
    /**
     * Because identity is the string itself, a changed hour label is treated as a different row
     * rather than an update.
     */
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<TextPairBinding3>(LayoutInflater.from(parent.context),
                R.layout.list_item_sleep_timer_hour, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseListAdapter.ListItemViewHolder<String>(binding) {
        override fun bind(item: String) {
            // The cast holds because onCreateViewHolder builds this ViewHolder from a
            // TextPairBinding3.
            val binding = binding as TextPairBinding3
            binding.secondaryText.text = item
        }
    }
}
