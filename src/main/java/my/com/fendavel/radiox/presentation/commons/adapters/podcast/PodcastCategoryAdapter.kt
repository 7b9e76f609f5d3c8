/*
 * Shows podcast categories in a list. Each row inflates list_item_podcast_category and binds its
 * PodcastCategoryModel to the layout's category variable. Taps on the category image become
 * ViewEvents tagged with the same string as CLICK, bound to eventSubject, so a listener can match
 * them against that constant.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemPodcastCategoryBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PodcastCategoryModel

class PodcastCategoryAdapter(items: List<PodcastCategoryModel>, context:Context): BaseAdapter<PodcastCategoryModel, PodcastCategoryAdapter.ViewHolder>(items, context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it to parent, because the RecyclerView adds the
        // view itself.
        val binding = DataBindingUtil.inflate<ListItemPodcastCategoryBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_category, parent, false)
        return ViewHolder(binding)
    }



    inner class ViewHolder(binding:ViewDataBinding): BaseAdapter.BaseViewHolder<PodcastCategoryModel>(binding){
        override fun bind(item: PodcastCategoryModel) {
            super.bind(item)

            // The cast holds because onCreateViewHolder only builds this holder from a
            // ListItemPodcastCategoryBinding.
            val binding = this.binding as ListItemPodcastCategoryBinding
            binding.category = item

            // Each bind subscribes a new click stream for the item now shown in the row.
            binding.ivPodcastCategory.clicks()
                .map { ViewEvent("PODCAST_CATEGORY_CLICK", item) }
                .bindTo(eventSubject)

        }

    }

    companion object {
        const val CLICK = "PODCAST_CATEGORY_CLICK"
    }
}
