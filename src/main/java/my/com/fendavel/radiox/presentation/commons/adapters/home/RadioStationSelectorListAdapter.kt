/*
 * Flattens a list of stream groups into one list of title, station and divider rows, and draws
 * each row with its own view holder. createItems builds the rows; getItemViewType maps each row
 * class to 1, 2 or 3, and onCreateViewHolder uses that number to pick a layout and holder. The
 * selected station id and the playing flag live on the adapter, and station holders read them
 * while binding. updateSelection changes them and rebinds every row. Clicks on a station row are
 * passed on as "CLICK_STATION" view events that carry the row's item.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import my.com.fendavel.radiox.R
import app.databinding.PlayerControlsBinding4 as BasePlayerControlsBinding
import app.databinding.GifCardBinding
import app.databinding.ImageBindingBase as SingleImageBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import app.adapters.UiHelper
import pl.droidsonroids.gif.GifDrawable

class RadioStationSelectorListAdapter : BaseListAdapter<RadioStationSelectorListAdapter.RadioStationSelectorItem, RadioStationSelectorListAdapter.RadioStationSelectorViewHolder>(
    object : DiffUtil.ItemCallback<RadioStationSelectorItem>() {
        /**
         * Station rows match by mediaId and title rows match by name. Every other pair, such as
         * two dividers, counts as the same item.
         */
        override fun areItemsTheSame(oldItem: RadioStationSelectorItem, newItem: RadioStationSelectorItem): Boolean {
            return if (oldItem is RadioStationSelectorStationViewItem && newItem is RadioStationSelectorStationViewItem) {
                oldItem.radioStation.mediaId == newItem.radioStation.mediaId
            } else if (oldItem is RadioStationSelectorTitleViewItem && newItem is RadioStationSelectorTitleViewItem) {
                oldItem.name == newItem.name
            } else {
                true
            }
        }

        /**
         * Station and title rows are data classes, so they compare by field values. Divider rows
         * compare by identity, so a new divider instance never equals an old one.
         */
        override fun areContentsTheSame(oldItem: RadioStationSelectorItem, newItem: RadioStationSelectorItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    // Holds the mediaId of the selected station. It stays null until updateSelection is first
    // called.
    private var selectedId: String? = null
    // Starts or stops the GIF drawable on station rows when they bind.
    private var playing: Boolean = false

    // Station rows return their station here; title and divider rows return null.
    interface RadioStationSelectorItem {
        fun getStation(): RadioStation?
    }

    data class RadioStationSelectorStationViewItem(
        val radioStation: RadioStation,
        var isMainStation: Boolean
    ) : RadioStationSelectorItem {
        override fun getStation(): RadioStation? {
            return radioStation
        }
    }

    data class RadioStationSelectorTitleViewItem(
        val logo: String?,
        val name: String?
    ) : RadioStationSelectorItem {
        override fun getStation(): RadioStation? {
            return null
        }
    }

    class RadioStationSelectorDividerItem : RadioStationSelectorItem {
        override fun getStation(): RadioStation? {
            return null
        }
    }

    open inner class RadioStationSelectorViewHolder(binding: ViewDataBinding) : ListItemViewHolder<RadioStationSelectorItem>(binding)

    inner class RadioStationSelectorStationViewHolder(private val stationBinding: BasePlayerControlsBinding) : RadioStationSelectorViewHolder(stationBinding) {
        override fun bind(item: RadioStationSelectorItem) {
            super.bind(item)
            // This cast holds because getItemViewType sends only station items to view type 2,
            // which creates this holder.
            item as RadioStationSelectorStationViewItem

            stationBinding.isMainStation = item.isMainStation
            stationBinding.name = item.radioStation.name
            // A main station shows an empty description instead of its own.
            if (!item.isMainStation)
                stationBinding.description = item.radioStation.description
            else
                stationBinding.description = ""
            stationBinding.isSelected = item.radioStation.mediaId == selectedId
            // Age-sensitive stations load their image through the transformed path with default
            // spacing. The same flag also decides whether ageSensitiveView is visible.
            if (item.radioStation.ageSensitiveContent) {
                GlideImageLoaderProvider.instance.imageLoader.displayImageTransformed(item.radioStation.imageURL, stationBinding.ivListItemRadioStationSelectorList, UiHelper.createDefaultSpacing())
            } else {
                GlideImageLoaderProvider.instance.imageLoader.displayImage(item.radioStation.imageURL, stationBinding.ivListItemRadioStationSelectorList)
            }

            UiHelper.setVisibilityState(stationBinding.ageSensitiveView, item.radioStation.ageSensitiveContent)

            // Each station row's GIF follows the adapter-wide playing flag, not just the selected
            // row's. The cast expects the view's drawable to be a GifDrawable.
            if (playing)
                (stationBinding.gifView.drawable as GifDrawable).start()
            else
                (stationBinding.gifView.drawable as GifDrawable).stop()

            // A click on either the image or the root view produces the same event with this row's
            // item, and the event is bound to getEvents().
            Observable
                .merge(stationBinding.ivListItemRadioStationSelectorList.clicks(), stationBinding.rlRootView.clicks())
                .map {
                    BaseAdapter.ViewEvent<RadioStationSelectorItem>("CLICK_STATION", item)
                }
                .bindTo(getEvents())
        }
    }

    // The selection and playing state are not part of the items, so DiffUtil cannot detect a
    // change to them. A full notifyDataSetChanged is needed instead, and the early return skips it
    // when neither value changed.
    fun updateSelection(id: String, isPlaying: Boolean) {
        if (selectedId == id && playing == isPlaying)
            return

        selectedId = id
        playing = isPlaying
        notifyDataSetChanged()
    }

    inner class RadioStationSelectorTitleViewHolder(private val titleBinding: GifCardBinding) : RadioStationSelectorViewHolder(titleBinding) {
        override fun bind(item: RadioStationSelectorItem) {
            super.bind(item)
            item as RadioStationSelectorTitleViewItem
            // The header binding gets the group name as its subtitle and the category image value
            // as its title.
            titleBinding.setSubtitle(item.name)
            titleBinding.setTitle(item.logo)
        }
    }

    // Divider rows show their layout as it is and bind no data of their own.
    inner class RadioStationSelectorImageViewHolder(binding: SingleImageBinding) : RadioStationSelectorViewHolder(binding) {
        override fun bind(item: RadioStationSelectorItem) {
            super.bind(item)
        }
    }

    // View type 1 inflates the header layout and 2 the station layout. Any other value gets the
    // divider layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioStationSelectorViewHolder {
        return when (viewType) {
            1 -> { // Text
                val binding = DataBindingUtil.inflate<GifCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_radio_station_selector_header_item, parent, false
                )
                RadioStationSelectorTitleViewHolder(binding)
            }
            2 -> { // Station View
                val binding = DataBindingUtil.inflate<BasePlayerControlsBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_radio_station_selector_station_item, parent, false
                )
                RadioStationSelectorStationViewHolder(binding)
            }
            else -> { // Image
                val binding = DataBindingUtil.inflate<SingleImageBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_radio_station_selector_divider_item, parent, false
                )
                RadioStationSelectorImageViewHolder(binding)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is RadioStationSelectorStationViewItem -> 2 // Station View
            getItem(position) is RadioStationSelectorTitleViewItem -> 1 // Text View
            else -> 3 // Image View
        }
    }

    companion object ItemFactory {
        /**
         * Worked example: a "category" group with stations A and B gives title, A(main=false),
         * B(main=false), divider. A group of any other type with A and B gives A(main=true),
         * B(main=false), divider. A group with null stations gives only the title (if it is a
         * category) and the divider.
         */
        fun createItems(list: List<RadioStreamGroup>): List<RadioStationSelectorItem> {
            val l = mutableListOf<RadioStationSelectorItem>()
            list.forEach { group ->
                if (group.type == "category")
                    l.add(RadioStationSelectorTitleViewItem(group.categoryImageBg, group.name))

                group.stations?.forEachIndexed { index, station ->
                    l.add(RadioStationSelectorStationViewItem(station, index == 0 && group.type != "category"))
                }
                l.add(RadioStationSelectorDividerItem())
            }
            return l
        }
    }
}
