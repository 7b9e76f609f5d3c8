/*
 * Lists the comments on a podcast and flags the ones written by the signed-in profile. Each row
 * shows its owner state and a delete button whose taps become PODCAST_COMMENTS_DELETE_CLICK
 * ViewEvents bound to eventSubject. The profile is set separately from the items, and a change to
 * either one refreshes every row so that ownership is recomputed.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ListItemPodcastCommentBinding
import com.jakewharton.rxbinding3.view.clicks
import app.time.DateTimeUtils
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.UlmProfileModel

class PodcastCommentsAdapter(items: MutableList<PodcastComment>, context: Context): BaseAdapter<PodcastComment, PodcastCommentsAdapter.ViewHolder>(items, context) {
    /**
     * This stays null until setProfile is called, so rows bound before then compare against a null
     * user id.
     */
    private var profile: UlmProfileModel? = null

    fun setProfile(ulmProfileModel: UlmProfileModel){
        this.profile = ulmProfileModel
        notifyDataSetChanged()
    }

    override fun updateItems(items: List<PodcastComment>) {
        // Replaces the list reference and redraws everything, with no per-item diff.
        this.itemList = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ListItemPodcastCommentBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_comment, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ViewDataBinding): BaseAdapter.BaseViewHolder<PodcastComment>(binding) {
        override fun bind(item: PodcastComment) {
            super.bind(item)
            val binding = this.binding as ListItemPodcastCommentBinding
            binding.comment = item
            // A comment with no createdAt shows empty text instead of a formatted date.
            binding.createdAtText = if(item.createdAt != null) DateTimeUtils.formatLocalDateTime(item.createdAt!!.time) else ""
            // Prefer the epuId, fall back to the puId, ignoring empty values
            val userId = if(!profile?.epuId.isNullOrEmpty()) profile?.epuId else if(!profile?.puId.isNullOrEmpty()) profile?.puId else null
            // Ownership is a plain equality check between the chosen profile id and the comment's
            // userId.
            binding.isOwner = userId == item.userId

            binding.ivListItemPodcastCommentDelete.clicks()
                .map { ViewEvent("PODCAST_COMMENTS_DELETE_CLICK", item) }
                .bindTo(eventSubject)


        }
    }

    companion object {
        const val CLICK_DELETE = "PODCAST_COMMENTS_DELETE_CLICK"
    }
}
