/*
 * Inflates one data-bound row per RadioStreamGroup and assigns the group to that row's binding, so
 * the row's own binding expressions draw it. The adapter passes an empty list and no context to
 * BaseAdapter, and its constructor is protected.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.StreamGroupItemBinding as ListItemRadioStationSelectorBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import net.misalia.era.R

class RadioStationSelectorAdapter protected constructor() : BaseAdapter<RadioStreamGroup, RadioStationSelectorAdapter.RadioStationSelectorViewHolder>(emptyList(), null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioStationSelectorViewHolder {
        val binding: ListItemRadioStationSelectorBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_radio_station_selector, parent, false)

        return RadioStationSelectorViewHolder(
                binding
        )
    }

    inner class RadioStationSelectorViewHolder(binding: ViewDataBinding) : ItemViewHolder<RadioStreamGroup>(binding) {

        /**
         * Runs the base bind first, then casts the generic binding back to the generated row type.
         * The cast holds because onCreateViewHolder builds every holder from that inflated
         * binding.
         */
        override fun bind(item: RadioStreamGroup) {
            super.bind(item)

            (binding as ListItemRadioStationSelectorBinding).radioStreamGroup = item
        }

    }
}
