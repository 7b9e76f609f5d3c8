/*
 * Shows each stream group as a row holding its own nested list of that group's stations. Every
 * bind builds a new RadioStationSelectorListViewItemAdapter for the group, passes in the current
 * selection and playing flag, and attaches a LinearLayoutManager. That inner adapter's station
 * clicks are forwarded into one shared stationClickSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.databinding.RecyclerLayoutBinding2 as ListItemRadioStationSelectorListViewContainerBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

class RadioStationSelectorListViewAdapter protected constructor() : BaseAdapter<RadioStreamGroup, RadioStationSelectorListViewAdapter.ViewHolder>(emptyList(), null) {

    private var selectedId: String? = null
    private var playing: Boolean = false
    /**
     * Receives station clicks from the nested adapters of all group rows.
     */
    private val stationClickSubject = PublishSubject.create<RadioStation>()

    /**
     * The layout is inflated from the adapter's own context, not from the parent view's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListItemRadioStationSelectorListViewContainerBinding>(
                LayoutInflater.from(context), R.layout.list_item_radio_station_selector_list_view_container, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<RadioStreamGroup>(binding) {
        override fun bind(item: RadioStreamGroup) {
            super.bind(item)
            val containerBinding = binding as ListItemRadioStationSelectorListViewContainerBinding
            // A group with null stations gets an empty inner list. context!! throws if the adapter
            // has no context when a row binds.
            val s = RadioStationSelectorListViewItemAdapter(item.stations ?: emptyList(), context!!)
            // A null selection is passed on as an empty string, and the inner adapter is given the
            // selection before it is attached.
            s.updateSelection(selectedId ?: "", playing)
            containerBinding.recyclerView.adapter = s
            containerBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            // Only station clicks are passed on, and each is reduced to its data payload for
            // stationClickSubject.
            s.getViewEvents()
                    .filter { it.event == "CLICK_STATION" }
                    .map { it.data }
                    .bindTo(stationClickSubject)
        }
    }
}
