/*
 * Shows each VideoCategoryModel as a row inflated from list_item_video_category.
 * onCreateViewHolder creates the data binding, and the inner ViewHolder's bind fills it, rounds
 * the icon's corners and turns container taps into CLICK events passed to the adapter's
 * eventSubject.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.video

import app.adapters.UiHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.jakewharton.rxbinding3.view.clicks
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import net.misalia.era.R
import app.databinding.VideoCategoryBindingBase as ListItemVideoCategoryBinding

class VideoCategoryAdapter(items: List<VideoCategoryModel>, context: Context?) :
    BaseAdapter<VideoCategoryModel, VideoCategoryAdapter.ViewHolder>(items, context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The binding type requested here is the one bind casts to, so the two must stay in step
        // or that cast throws ClassCastException; attachToRoot is false because the RecyclerView,
        // not the inflater, adds the row to parent.
        val dataBinding = DataBindingUtil.inflate<ListItemVideoCategoryBinding>(inflater, R.layout.list_item_video_category, parent, false)
        return ViewHolder(dataBinding)
    }

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder<VideoCategoryModel>(binding) {

        override fun bind(item: VideoCategoryModel) {
            super.bind(item)

            val dataBinding = binding as ListItemVideoCategoryBinding
            dataBinding.setVideoCategory(item)

            // getDimensionPixelSize turns the corner_radius_box dimension into whole pixels, and
            // that value becomes the float clip radius.
            val cornerRadius = dataBinding.iconView.resources.getDimensionPixelSize(R.dimen.corner_radius_box).toFloat()
            UiHelper.applyRoundedClip(dataBinding.iconView, cornerRadius)

            // Each tap maps to a ViewEvent carrying the item captured in this bind call.
            dataBinding.container.clicks()
                .map {
                    ViewEvent(
                        "CLICK", item
                    )
                }
                .bind(eventSubject)
        }
    }

    companion object
}
