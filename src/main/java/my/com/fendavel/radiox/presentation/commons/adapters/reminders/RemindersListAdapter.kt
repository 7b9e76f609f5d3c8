/*
 * Backs a reminders list with data-bound rows from list_item_reminder, built on BaseAdapter's
 * itemList and events. Each created holder gets its status image clipped to rounded corners once.
 * bind, which runs again whenever a holder is reused, sets the row's notification variable and
 * wires up its click stream.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.reminders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.NotificationItemBinding2
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.NotificationModel
import net.misalia.era.R
import app.adapters.UiHelper

/**
 * Lists reminder notifications; a click on a row's content layout is bound to events as a
 * LIST_ITEM_CLICK event carrying that NotificationModel.
 */
class RemindersListAdapter(items: List<NotificationModel>, context: Context?) :
    BaseAdapter<NotificationModel, RemindersListAdapter.ViewHolder>(items, context) {
    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: NotificationItemBinding2 =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.list_item_reminder,
                parent,
                false
            )
        // Needs a non-null context; the radius dimension is read in pixels and converted to Float
        // for the clip.
        val cornerRadius =
            context!!.resources.getDimensionPixelSize(R.dimen.roundedImageRadius).toFloat()
        UiHelper.applyRoundedClip(binding.statusImage, cornerRadius)

        return ViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        // The id is feedId plus position, e.g. feedId 10 at position 2 gives 12.
        return (itemList[position].feedId.toLong() + position)
    }

    inner class ViewHolder(binding: ViewDataBinding) :
        BaseAdapter.ItemViewHolder<NotificationModel>(binding) {
        override fun bind(item: NotificationModel) {
            super.bind(item)
            // This cast holds because onCreateViewHolder only creates holders from
            // NotificationItemBinding2.
            val bindingView = binding as NotificationItemBinding2
            bindingView.setNotification(item)
            // Each bind creates a new click subscription and joins it to events through the shared
            // bind helper.
            bindingView.contentLayout.clicks()
                .map {
                    BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
                }.bind(events)
        }
    }
}
