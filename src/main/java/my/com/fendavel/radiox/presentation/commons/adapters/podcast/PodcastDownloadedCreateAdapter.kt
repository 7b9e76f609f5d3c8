/*
 * Shows audio clips, each paired with a Boolean flag, as list rows and turns taps on a row into
 * click events. updateItems either rebinds only the rows whose flag changed or hands the list to
 * the base adapter. Every row uses one layout, and its holder binds the clip, the flag and a
 * formatted info line.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.BaseAudioClipItemBinding
import app.ui.highlightText
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.AudioClipModel
import net.misalia.era.R

class PodcastDownloadedCreateAdapter(items: List<Pair<AudioClipModel, Boolean>>, context: Context?) :
    BaseAdapter<Pair<AudioClipModel, Boolean>, PodcastDownloadedCreateAdapter.ViewHolder>(items, context) {

    /**
     * When the count is unchanged, rows are matched by index and only flag changes are notified.
     * For example, flags [true, false, true] becoming [true, true, true] notify index 1 only. A
     * different count goes to the base adapter's update.
     */
    override fun updateItems(items: List<Pair<AudioClipModel, Boolean>>) {
        if (itemList.size == items.size) {
            // The previous list is held before setItems so that each index can be compared with
            // the new flag.
            val oldItems = itemList
            setItems(items)
            // Notify those that changed
            itemList.forEachIndexed { index, newItem ->
                val (_, newIsFavourite) = newItem
                // The lookup by index is safe because this branch runs only when both lists have
                // the same size.
                val (_, oldIsFavourite) = oldItems[index]

                // Only rows whose flag changed are rebound
                if (newIsFavourite != oldIsFavourite) {
                    notifyItemChanged(index)
                }
            }
        }
        else {
            // Call super
            super.updateItems(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DataBindingUtil.inflate<BaseAudioClipItemBinding>(
            LayoutInflater.from(context),
            R.layout.list_item_podcast_my_downloaded_episode_create,
            parent,
            false
        )
        return ViewHolder(view)
    }

    inner class ViewHolder internal constructor(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<Pair<AudioClipModel, Boolean>>(
        binding
    ) {
        override fun bind(item: Pair<AudioClipModel, Boolean>) {
            super.bind(item)

            // The cast holds because onCreateViewHolder always inflates this binding type.
            val dataBinding = binding as BaseAudioClipItemBinding
            dataBinding.audioClip = item.first
            // The Boolean half of the pair is bound as isDownloaded.
            dataBinding.isDownloaded = item.second

            // Apply info text
            setInfoText(dataBinding.infoTextView, item.first)

            // Clicks
            val rootClicks = dataBinding.rootLayout.clicks()
            val buttonClicks = dataBinding.removeButton.clicks()

            // Merge
            Observable.merge(rootClicks, buttonClicks)
                .map { BaseAdapter.ViewEvent("CLICK_ITEM", item) }
                .bindTo(clickSubject)
        }
    }

    companion object {}

    /**
     * Joins the clip's display info with a bullet padded by two spaces on each side, then colours
     * each bullet. When context is null, the highlight uses "•" and black.
     */
    private fun setInfoText(textView: TextView, item: AudioClipModel) {
        val infoText = item.getDisplayInfo("  ${context?.getString(R.string.bullet)}  ")
        val infoSpannable = SpannableString(infoText)
        textView.setText(
            infoSpannable.highlightText(
                context?.getString(R.string.bullet) ?: "•",
                context?.getColor(R.color.silverSand) ?: Color.BLACK
            ),
            TextView.BufferType.SPANNABLE)
    }
}
