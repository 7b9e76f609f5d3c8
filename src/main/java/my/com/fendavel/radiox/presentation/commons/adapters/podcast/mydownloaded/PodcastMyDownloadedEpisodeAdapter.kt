/*
 * A list adapter for downloaded podcast episodes. Adapter-wide playback flags are set through
 * updateBindingUtility and copied into every row's binding each time a row is bound. Each row
 * turns its icon clicks into ViewEvent values pushed into the shared events stream. A press on the
 * drag handle publishes the row's ViewHolder on arrangeEvents. After the caller reorders the list,
 * it passes the new list to moveEpisode.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mydownloaded

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices
import net.misalia.era.R
import app.databinding.AudioPlayerBinding as ListItemPodcastMyDownloadedEpisodeBinding
import io.reactivex.Observable
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import app.adapters.UiHelper

class PodcastMyDownloadedEpisodeAdapter(
    items: List<AudioClipModel>,
    context: Context
) : BaseAdapter<AudioClipModel, PodcastMyDownloadedEpisodeAdapter.ViewHolder>(
    items,
    context
) {
    /**
     * These flags are shared by all rows, not kept per item, and change only through
     * updateBindingUtility, which rebinds every row.
     */
    private var live: Boolean = false
    private var playing: Boolean = false
    private var muted: Boolean = false
    private var favourite: Boolean = false
    private var paused: Boolean = false
    /**
     * Unlike the other flags, playable is never written to the binding; it only gates row clicks.
     */
    private var playable: Boolean = false
    /**
     * Being a PublishSubject, it gives subscribers only the handle presses that happen after they
     * subscribe.
     */
    private val arrangeSubject: PublishSubject<ViewHolder> = PublishSubject.create()

    inner class ViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<AudioClipModel>(binding) {
        override fun bind(item: AudioClipModel) {
            super.bind(item)

            (binding as ListItemPodcastMyDownloadedEpisodeBinding).apply {
                audioClip = item
                live = this@PodcastMyDownloadedEpisodeAdapter.live
                playing = this@PodcastMyDownloadedEpisodeAdapter.playing
                muted = this@PodcastMyDownloadedEpisodeAdapter.muted
                favourite = this@PodcastMyDownloadedEpisodeAdapter.favourite
                paused = this@PodcastMyDownloadedEpisodeAdapter.paused

                // These three visibilities come from the item's own playing and buffering state,
                // not the adapter flags. With playing=true and buffering=false, only the close
                // button shows. With buffering=true, only the progress bar shows.
                UiHelper.setVisibilityState(
                    replayButton,
                    !item.playing && !item.buffering
                )
                UiHelper.setVisibilityState(
                    closeButton,
                    item.playing && !item.buffering
                )
                UiHelper.setVisibilityState(
                    progressBar,
                    item.buffering
                )

                bindInfo(tvMyDownloadedEpisodeInfo, item)

                // The remove and delete icons emit the same CLICK_REMOVE_FROM_FOLDER event, so a
                // listener cannot tell them apart.
                val removeClicks = Observable.merge(
                    ivMyDownloadedPodcastRemoveFromFolder.clicks(),
                    ivMyDownloadedPodcastDeleteEpisode.clicks()
                ).map { BaseAdapter.ViewEvent("CLICK_REMOVE_FROM_FOLDER", item) }

                removeClicks bindTo events

                // The filter reads playable when the click happens, not when the row is bound, so
                // a later update applies even before rebinding.
                val rootClicks = ivMyDownloadedPodcastItemRoot.clicks()
                    .filter { this@PodcastMyDownloadedEpisodeAdapter.playable }

                rootClicks.map { BaseAdapter.ViewEvent("CLICK_ITEM", item) }.bindTo(events)

                val addClicks = ivMyDownloadedPodcastAddToFolder.clicks()

                addClicks
                    .map { BaseAdapter.ViewEvent("CLICK_ADD_TO_FOLDER", item) } bindTo events

                // A press on the handle starts dragging this row
                val rearrangeTouches = ivMyDownloadedPodcastRearrange.touches()
                    .filter {
                        // Keeping only ACTION_DOWN makes each touch sequence start a drag at most
                        // once, instead of once per move event.
                        it.actionMasked == MotionEvent.ACTION_DOWN
                    }

                rearrangeTouches.map { this@ViewHolder } bindTo arrangeSubject
            }
        }
    }

    private fun bindInfo(textView: TextView, item: AudioClipModel) {
        // The item info is joined with a bullet padded by two spaces on each side. Each bullet is
        // then coloured by highlightText.
        val displayInfo = item.getDisplayInfo("  ${context?.getString(R.string.text_bullet)}  ")
        // Falls back to the bullet character when there is no context, and the colour below falls
        // back to black.
        val bullet = context?.getString(R.string.text_bullet) ?: "\u2022"
        val spannable = SpannableString(displayInfo)
        val color = context?.getColor(R.color.fields_red) ?: Color.BLACK
        textView.setText(
            spannable.highlightText(
                bullet,
                color
            ), TextView.BufferType.SPANNABLE
        )

    }

    /**
     * The caller passes the already reordered list. Only a move is notified, so for a move from 0
     * to 2 the other rows are not rebound.
     */
    fun moveEpisode(episode: List<AudioClipModel>, swapIndices: SwapIndices) {
        itemList = episode
        notifyItemMoved(swapIndices.fromIndex, swapIndices.toIndex)
    }

    fun updateBindingUtility(bindingUtility: BindingUtility) {
        live = bindingUtility.live
        playing = bindingUtility.playing
        muted = bindingUtility.muted
        favourite = bindingUtility.favourite
        paused = bindingUtility.paused
        playable = bindingUtility.playable
        // A full refresh is needed because every row's binding holds copies of the flags.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListItemPodcastMyDownloadedEpisodeBinding>(
            LayoutInflater.from(context),
            R.layout.list_item_podcast_my_downloaded_episode, parent, false
        )

        return this.ViewHolder(binding)
    }

    /**
     * Exposes the subject itself, so holders of it can also push into it.
     */
    val arrangeEvents: PublishSubject<ViewHolder>
        get() = arrangeSubject

    /**
     * Supplies one snapshot of all six flags to updateBindingUtility.
     */
    interface BindingUtility {
        val live: Boolean
        val playing: Boolean
        val favourite: Boolean
        val playable: Boolean
        val paused: Boolean
        val muted: Boolean
    }

    companion object
}
