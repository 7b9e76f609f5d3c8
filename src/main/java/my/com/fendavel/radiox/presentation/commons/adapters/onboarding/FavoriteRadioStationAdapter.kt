/*
 * Shows favorite radio stations, one row per FavoriteRadioStationModel. onCreateViewHolder
 * inflates the row binding. bind then gives the station to that binding and sends taps on its
 * container, as CLICK events, to the adapter's eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.FavoriteStationBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.FavoriteRadioStationModel
import net.misalia.era.R
import com.jakewharton.rxbinding3.view.clicks

class FavoriteRadioStationAdapter protected constructor() :
    BaseAdapter<FavoriteRadioStationModel, FavoriteRadioStationAdapter.ViewHolder>(emptyList(), null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflation uses the parent's context, so it does not depend on the null context passed to
        // the base class.
        val binding: FavoriteStationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_item_onboarding_radio_station, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<FavoriteRadioStationModel>(binding) {
        override fun bind(item: FavoriteRadioStationModel) {
            super.bind(item)
            // The cast holds because onCreateViewHolder only ever builds a FavoriteStationBinding.
            val binding = this.binding as FavoriteStationBinding
            binding.setStation(item)

            val clicks = binding.container.clicks()
                .map { BaseAdapter.ViewEvent("CLICK", item) }
            bindTo(this@FavoriteRadioStationAdapter.eventSubject, clicks)
        }
    }

    companion object {
        /**
         * Code outside the class creates the adapter through this factory; it starts with an empty
         * item list and no context.
         */
        fun newInstance(): FavoriteRadioStationAdapter = FavoriteRadioStationAdapter()
    }
}
