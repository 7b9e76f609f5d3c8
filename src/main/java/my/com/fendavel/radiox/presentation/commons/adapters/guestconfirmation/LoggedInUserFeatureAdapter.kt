/*
 * Shows a list of plain strings as feature rows. Each row is inflated from the guest confirmation
 * feature layout through data binding, and its holder writes the string into the binding's title.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.guestconfirmation

import my.com.fendavel.radiox.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemGuestConfirmationFeatureBinding
import my.com.fendavel.android.shared.base.BaseAdapter

class LoggedInUserFeatureAdapter(items: MutableList<String>, context: Context) : BaseAdapter<String, LoggedInUserFeatureAdapter.FeatureViewHolder>(items, context)
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FeatureViewHolder
    {
        val binding: ListItemGuestConfirmationFeatureBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_guest_confirmation_feature, parent, false)
        return FeatureViewHolder(binding)
    }

    override fun getItemCount(): Int
    {
        // The count is the exact number of strings held by the base adapter, with no looping or
        // extra rows.
        return getItems().size
    }

    inner class FeatureViewHolder(binding: ViewDataBinding) : ItemViewHolder<String>(binding)
    {
        override fun bind(item: String)
        {
            super.bind(item)
            // The cast holds because onCreateViewHolder builds every holder of this adapter from
            // this binding type.
            val binding = binding as ListItemGuestConfirmationFeatureBinding
            binding.title = item
        }
    }
}
