/*
 * Lists podcasts as pairs of model and selected flag. When a new list of the same length arrives,
 * only rows whose flag changed are redrawn. Each row shows the podcast and its selection state. A
 * tap on the row or on its add icon emits one CLICK_ITEM event carrying the pair on the events
 * stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.PodcastMyLibraryPlaylistCreateBinding
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PodcastModel

class PodcastMyLibraryCreateAdapter(
    items: List<Pair<PodcastModel, Boolean>>,
    context: Context?
) : BaseAdapter<Pair<PodcastModel, Boolean>, BaseAdapter.ItemViewHolder<Pair<PodcastModel, Boolean>>>(items, context) {

    companion object {}

    override fun updateItems(items: List<Pair<PodcastModel, Boolean>>) {

        // update partially
        if (itemList.size == items.size) {

            // The snapshot is taken before setItems so the loop compares the new flags against the
            // previous ones. Rows whose podcast changed but whose flag stayed the same are not
            // notified.
            val oldItems = itemList.toMutableList()
            setItems(items)

            itemList.forEachIndexed { index, newItem ->
                if (newItem.second != oldItems[index].second)
                    notifyItemChanged(index)
            }

        } else
            super.updateItems(items)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        return ViewHolder(DataBindingUtil.inflate<PodcastMyLibraryPlaylistCreateBinding>(LayoutInflater.from(context),
            R.layout.list_item_podcast_my_library_playlist_create, parent, false))
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<Pair<PodcastModel, Boolean>>(binding) {

        override fun bind(item: Pair<PodcastModel, Boolean>) {

            super.bind(item)

            with(binding as PodcastMyLibraryPlaylistCreateBinding) {

                podcast = item.first
                selected = item.second

                rootView.clicks()
                    .mergeWith(ivAddToFolder.clicks())
                    .map { ViewEvent("CLICK_ITEM", item) }
                    .bind(this@PodcastMyLibraryCreateAdapter.events)
            }
        }
    }
}
