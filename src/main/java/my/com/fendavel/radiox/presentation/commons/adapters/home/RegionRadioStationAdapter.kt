/*
 * Shows regional radio stations in a diffing list adapter, where rows are matched by stationCode
 * and compared with RadioStation's equals. Binding loads the station's square image through Glide,
 * transformed when the content is age-sensitive, and toggles a frame for that flag. It expands the
 * row whose mediaId equals the selected id and animates its GIF only while playing. setPlaying and
 * setSelectedId change this shared state and redraw every row. Clicks on the row root or the icon
 * card become LIST_ITEM_CLICK events carrying the station, passed to getEvents().
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.radioactive.models.ImageType
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import net.misalia.era.R
import app.databinding.ListItemHomeRegionRadioStationBinding
import io.reactivex.Observable
import pl.droidsonroids.gif.GifDrawable
import app.adapters.UiHelper
import my.com.fendavel.android.shared.commons.views.ViewClicks

class RegionRadioStationAdapter : BaseListAdapter<RadioStation, RegionRadioStationAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<RadioStation>() {
        override fun areItemsTheSame(oldItem: RadioStation, newItem: RadioStation): Boolean {
            // Identity uses stationCode, while selection elsewhere compares mediaId, so the two
            // keys are independent.
            return oldItem.stationCode == newItem.stationCode
        }

        override fun areContentsTheSame(oldItem: RadioStation, newItem: RadioStation): Boolean {
            return oldItem == newItem
        }
    }) {

    private var selectedId: String? = null
    private var playing: Boolean = false

    inner class ViewHolder(binding: ViewDataBinding) : ListItemViewHolder<RadioStation>(binding) {

        override fun bind(item: RadioStation) {
            super.bind(item)
            val dataBinding = binding as ListItemHomeRegionRadioStationBinding
            // If images is null, has no SQUARE_IMAGE entry, or that entry has a null url, no load
            // call is made for the icon.
            item.images
                ?.firstOrNull { it.name == ImageType.SQUARE_IMAGE }?.url?.let {
                    // Age-sensitive stations go through the transformed loader with UiHelper's
                    // default spacing, and all others use the plain loader.
                    if (item.ageSensitiveContent) {
                        GlideImageLoaderProvider.getInstance().displayImageTransformed(
                            it,
                            dataBinding.ivHomeRadioStationIcon,
                            UiHelper.createDefaultSpacing()
                        )
                    } else {
                        GlideImageLoaderProvider.getInstance().displayImage(it, dataBinding.ivHomeRadioStationIcon)
                    }
                }

            UiHelper.setVisibilityState(dataBinding.frame, item.ageSensitiveContent)

            // Only the selected station's row is expanded, and with no selection yet (null) no row
            // matches unless its mediaId is null.
            dataBinding.expanded = item.mediaId == selectedId

            // Stopping in every other case keeps a recycled holder from carrying on an earlier
            // station's animation.
            if (playing && selectedId == item.mediaId) {
                (dataBinding.gifView.drawable as GifDrawable).start()
            } else {
                (dataBinding.gifView.drawable as GifDrawable).stop()
            }


            Observable.merge(
                ViewClicks.clicks(dataBinding.clHomeRadioStationRoot),
                ViewClicks.clicks(dataBinding.cvHomeRadioStationIcon)
            )
                .map {
                    BaseAdapter.ViewEvent(
                        LIST_ITEM_CLICK,
                        item
                    )
                }
                .bind(getEvents())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ListItemHomeRegionRadioStationBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_home_region_radio_station,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    // Ids follow position, not station, so an item moving to a new position gets a new id.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setPlaying(isPlaying: Boolean) {
        // A redraw happens only when the flag actually flips.
        if (this.playing != isPlaying) {
            this.playing = isPlaying
            notifyDataSetChanged()
        }
    }

    fun setSelectedId(id: String) {
        // Unlike setPlaying, this always redraws, even for the id already selected, and it leaves
        // the playing flag unchanged.
        this.selectedId = id
        notifyDataSetChanged()
    }

    companion object {
        const val LIST_ITEM_CLICK = "LIST_ITEM_CLICK"
    }
}
