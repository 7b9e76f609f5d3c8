/*
 * Shows the stations of one RadioStreamGroup as icon rows and turns taps into STATION_CLICK
 * events. onCreateViewHolder inflates a data-bound row, and ViewHolder.bind picks one of three
 * looks: a category header at position 0 when the group type is "category", a main-logo header at
 * position 0 otherwise, and a regular row at every later position. Playback state lives in
 * playingStationId and playing. bind reads both to mark the matching row and to start or stop its
 * animated GIFs, and updatePlayingStation changes them and redraws the list.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.StationBindingBase
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import net.misalia.era.R
import io.reactivex.Observable
import pl.droidsonroids.gif.GifDrawable
import app.adapters.UiHelper

/**
 * A null stations list becomes an empty one. radioStreamGroup is kept so that the row at position
 * 0 can read the group's type, category image and first station.
 */
class RadioStationSelectorIconViewAdapter(private val radioStreamGroup: RadioStreamGroup, context: Context): BaseAdapter<RadioStation, RadioStationSelectorIconViewAdapter.ViewHolder>(radioStreamGroup.stations ?: listOf(), context) {

    companion object {
        /**
         * The single event tag sent for every tap this adapter handles.
         */
        const val STATION_CLICK = "STATION_CLICK"
    }

    /**
     * Holds the mediaId of the station passed to updatePlayingStation. It stays null until the
     * first call.
     */
    private var playingStationId: String? = null
    private var playing: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: StationBindingBase = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_radio_station_selector_icon_view_item, parent, false)

        return ViewHolder(
                binding
        )
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<RadioStation>(binding) {

        override fun bind(item: RadioStation) {
            super.bind(item)

            val binding= binding as StationBindingBase

            // The match is by mediaId alone, so a row is marked even while paused. The playing
            // flag only decides whether the GIFs animate.
            val isPlayingStation = item.mediaId == playingStationId

            binding.setRadioStation(item)
            // Rows are recycled, so the live badge is hidden on every bind. Only the category
            // header shows it again, which clears state left by an earlier item.
            binding.setShowLive(false)
            binding.tLabelLive.visibility = View.GONE

            // The first item shows the group header: the category logo or the main station logo
            if (adapterPosition == 0) {
                binding.stationMainLogo.visibility = View.VISIBLE

                // The type is compared as an exact string. Any other value, or null, takes the
                // main-logo header branch.
                if (radioStreamGroup.type == "category") {
                    val categoryImage = radioStreamGroup.categoryImage
                    if (categoryImage != null) {
                        // When the item is age sensitive, the image is drawn with the default
                        // spacing transform instead of plainly.
                        if (item.ageSensitiveContent) {
                            GlideImageLoaderProvider.imageLoader.displayImageTransformed(categoryImage, binding.stationGroupLogo, UiHelper.createDefaultSpacing())
                        } else {
                            GlideImageLoaderProvider.imageLoader.displayImage(categoryImage, binding.stationGroupLogo)
                        }
                    }

                    UiHelper.applyStyle(binding.tLabel, item.ageSensitiveContent)

                    binding.stationGroupLogo.visibility = View.VISIBLE
                    binding.stationMainLogo.visibility = View.GONE
                    binding.conAd.visibility = View.VISIBLE
                    binding.tLabelLive.visibility = View.VISIBLE
                    // The category header shows the player overlay only when its own station is
                    // the one playing.
                    binding.setShowPlayer(isPlayingStation)

                    val logoImage = item.imageURL
                    if (item.ageSensitiveContent) {
                        GlideImageLoaderProvider.imageLoader.displayImageTransformed(logoImage, binding.ivListItemRadioStationSelectorIconRegular, UiHelper.createDefaultSpacing())
                    } else {
                        GlideImageLoaderProvider.imageLoader.displayImage(logoImage, binding.ivListItemRadioStationSelectorIconRegular)
                    }

                    UiHelper.applyStyle(binding.tLabelRegular, item.ageSensitiveContent)

                    // The GIF runs or stops by the adapter-wide playing flag, not by
                    // isPlayingStation. Which row actually shows it is left to the binding's
                    // player state.
                    if (playing) {
                        (binding.ivPlayGifLarge.drawable as GifDrawable).start()
                        (binding.ivPlayGifRegular.drawable as GifDrawable).start()
                    } else {
                        (binding.ivPlayGifLarge.drawable as GifDrawable).stop()
                        (binding.ivPlayGifRegular.drawable as GifDrawable).stop()
                    }

                    // Taps on either icon or on the ad container all map to one STATION_CLICK
                    // event that carries this station. A new merge is subscribed into clickSubject
                    // on each call to bind.
                    Observable.merge(binding.ivListItemRadioStationSelectorIconRegular.clicks(), binding.ivListItemRadioStationSelectorIconLarge.clicks(), binding.conAd.clicks())
                            .map { ViewEvent(STATION_CLICK, item) }
                            .bind(clickSubject)
                } else {
                    // The header logo comes from the group's first station rather than from item.
                    // With no stations this is null and no image is loaded.
                    val logoImage = radioStreamGroup.stations?.firstOrNull()?.imageURL
                    if (logoImage != null) {
                        if (item.ageSensitiveContent) {
                            GlideImageLoaderProvider.imageLoader.displayImageTransformed(logoImage, binding.stationMainLogo, UiHelper.createDefaultSpacing())
                        } else {
                            GlideImageLoaderProvider.imageLoader.displayImage(logoImage, binding.stationMainLogo)
                        }
                    }

                    UiHelper.applyStyle(binding.tLabel, item.ageSensitiveContent)

                    binding.stationGroupLogo.visibility = View.GONE
                    binding.stationMainLogo.visibility = View.VISIBLE
                    binding.conAd.visibility = View.GONE
                    // This header marks the playing station through the recent-state flag, not the
                    // player flag.
                    binding.setShowRecent(isPlayingStation)

                    if (playing) {
                        (binding.ivPlayGif.drawable as GifDrawable).start()
                        (binding.ivPlayGif.drawable as GifDrawable).start()
                    } else {
                        (binding.ivPlayGif.drawable as GifDrawable).stop()
                        (binding.ivPlayGif.drawable as GifDrawable).stop()
                    }

                    // conAd is hidden in this branch, so the root view takes its place as a tap
                    // target.
                    Observable.merge(binding.ivListItemRadioStationSelectorIconRegular.clicks(), binding.ivListItemRadioStationSelectorIconLarge.clicks(), binding.rlRootView.clicks())
                            .map { ViewEvent(STATION_CLICK, item) }
                            .bind(clickSubject)
                }
            } else {
                // Every row after position 0 hides both header logos and uses the regular icon
                // layout with the player overlay.
                binding.setShowPlayer(isPlayingStation)

                binding.stationMainLogo.visibility = View.GONE
                binding.stationGroupLogo.visibility = View.GONE

                // The main label is always styled as not age sensitive here. Only the regular
                // label follows the item.
                UiHelper.applyStyle(binding.tLabel, false)

                binding.conAd.visibility = View.VISIBLE

                val logoImage = item.imageURL
                if (item.ageSensitiveContent) {
                    GlideImageLoaderProvider.imageLoader.displayImageTransformed(logoImage, binding.ivListItemRadioStationSelectorIconRegular, UiHelper.createDefaultSpacing())
                } else {
                    GlideImageLoaderProvider.imageLoader.displayImage(logoImage, binding.ivListItemRadioStationSelectorIconRegular)
                }

                UiHelper.applyStyle(binding.tLabelRegular, item.ageSensitiveContent)

                if (playing) {
                    (binding.ivPlayGifLarge.drawable as GifDrawable).start()
                    (binding.ivPlayGifRegular.drawable as GifDrawable).start()
                } else {
                    (binding.ivPlayGifLarge.drawable as GifDrawable).stop()
                    (binding.ivPlayGifRegular.drawable as GifDrawable).stop()
                }

                Observable.merge(binding.ivListItemRadioStationSelectorIconRegular.clicks(), binding.ivListItemRadioStationSelectorIconLarge.clicks(), binding.rlRootView.clicks())
                        .map { ViewEvent(STATION_CLICK, item) }
                        .bind(clickSubject)
            }
        }
    }

    /**
     * When both the id and the flag are unchanged, the method returns without redrawing. For
     * example, calling ("a", true) twice redraws once, and a later ("a", false) redraws again.
     * Otherwise notifyDataSetChanged rebinds every row, because the mark may move from one row to
     * another and no positions are tracked.
     */
    fun updatePlayingStation(id: String, playing: Boolean) {
        if (playingStationId == id && this.playing == playing) {
            return
        }

        playingStationId = id
        this.playing = playing

        notifyDataSetChanged()
    }
}
