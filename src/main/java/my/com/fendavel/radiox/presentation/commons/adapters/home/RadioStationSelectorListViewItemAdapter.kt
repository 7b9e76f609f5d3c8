/*
 * Shows radio stations as rows, highlighting the station whose mediaId matches the stored
 * selection and running its animated logo only while playback is on. Callers push selection and
 * playback state through updateSelection, which redraws every row. Each bound row turns clicks on
 * its logo or on the whole row into CLICK_STATION events carrying that station, passed to
 * clickSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import net.misalia.era.R
import app.databinding.RadioStationBinding as ListItemRadioStationSelectorListViewItemBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import pl.droidsonroids.gif.GifDrawable

class RadioStationSelectorListViewItemAdapter(stations: List<RadioStation>, context: Context) :
    BaseAdapter<RadioStation, RadioStationSelectorListViewItemAdapter.ViewHolder>(
        stations,
        context
    ) {

    /**
     * Every bind reads this and the playing flag, and only updateSelection changes them, so rows
     * stay in step with the last reported playback state.
     */
    private var selectedId: String? = null
    private var playing: Boolean = false

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<RadioStation>(binding) {

        override fun bind(item: RadioStation) {
            super.bind(item)
            val dataBinding = binding as ListItemRadioStationSelectorListViewItemBinding
            dataBinding.setStation(item)
            dataBinding.setStationName(item.imageURL)
            dataBinding.setPlaying(item.mediaId == selectedId)

            // The GIF is stopped in every other case because a recycled holder may still be
            // animating for a previously playing station.
            if (playing && item.mediaId == selectedId) {
                (dataBinding.animatedLogo.drawable as GifDrawable).start()
            } else {
                (dataBinding.animatedLogo.drawable as GifDrawable).stop()
            }

            // The logo and the row both map to the same event, so a tap on either one reports the
            // station bound here.
            Observable.merge(
                dataBinding.logoImage.clicks(),
                dataBinding.root.clicks()
            )
                .map {
                    ViewEvent(
                        CLICK_STATION,
                        item
                    )
                }
                .bind(clickSubject)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.list_item_radio_station_selector_list_view_item,
                parent,
                false
            )
        (binding as ListItemRadioStationSelectorListViewItemBinding).setFavourite(viewType == 0)
        return ViewHolder(binding)
    }

    fun updateSelection(id: String, isPlaying: Boolean) {
        // Skips the full redraw when nothing changed: for example, calling ("a", true) twice
        // redraws once, but then calling ("a", false) redraws to stop the animation.
        if (this.selectedId == id && this.playing == isPlaying) {
            return
        }
        this.selectedId = id
        this.playing = isPlaying
        // Rebinds all rows, so the old selection loses its highlight and GIF while the new one
        // gains them.
        notifyDataSetChanged()
    }

    // The first station gets its own view type.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    companion object {
        const val CLICK_STATION = "CLICK_STATION"
    }
}
