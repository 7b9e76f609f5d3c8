package my.com.fendavel.radiox.presentation.commons.adapters.cast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapters.UiHelper
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.base.BaseListAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.android.shared.commons.views.ViewClicks
import my.com.fendavel.radiox.core.models.CastDevice
import net.misalia.era.R
import app.databinding.StatusCardBinding
import app.databinding.ProgressBarBinding3

/**
 * Adapter for a diffed list of cast devices that can append one extra loading row after the real
 * items; each device row shows its status icons and turns clicks into named events on the
 * adapter's event stream.
 */
class CastDeviceListingAdapter :
    BaseListAdapter<CastDevice, CastDeviceListingAdapter.ItemViewHolder>(object :
        DiffUtil.ItemCallback<CastDevice>() {
        /**
         * Rows count as the same device when the ids match, so a device whose status changes is
         * updated in place rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: CastDevice, newItem: CastDevice): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Relies on CastDevice equality, so any field change, such as connectionStatus or isSaved,
         * triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: CastDevice, newItem: CastDevice): Boolean {
            return oldItem == newItem
        }
    }) {

    // When true, getItemCount, getItemViewType and onBindViewHolder all treat the last position as
    // the footer row.
    private var showFooter = false

    private val footerItem = CastDevice.EMPTY_MODEL

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The footer position lies past the end of currentList, so it must not reach getItem; with
        // 3 devices and the footer shown, itemCount is 4 and position 3 binds footerItem.
        if (showFooter && (position == itemCount - 1)) {
            holder.bind(footerItem)
        } else {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            // Each branch returns straight out of the function; both holders share the
            // ItemViewHolder type, so either can be returned.
            EMPTY -> {
                val binding = DataBindingUtil.inflate<ProgressBarBinding3>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_cast_device_loading, parent, false)

                return FooterViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<StatusCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_cast_device, parent, false)

                return ViewHolder(binding)
            }
        }
    }

    // The footer adds one row beyond currentList; an empty list with the footer shown still has
    // one row.
    override fun getItemCount(): Int = if (showFooter) currentList.size + 1 else currentList.size

    // Must use the same test as onBindViewHolder so the footer position gets the loading layout
    // and FooterViewHolder.
    override fun getItemViewType(position: Int): Int =
        if (showFooter && position == itemCount - 1) EMPTY else NOT_EMPTY

    inner class ViewHolder(binding: ViewDataBinding) : ItemViewHolder(binding) {

        override fun bind(item: CastDevice) {
            super.bind(item)
            (binding as StatusCardBinding).run {
                labelText.text = item.name
                // Holders are recycled, so the expanded state is reset on every bind and set again
                // only for a connected device.
                setExpanded(false)
                // Branches are tried in order, so a saved device that is connecting or connected
                // shows the status icons and not the arrow; any other connectionStatus value falls
                // through to isSaved or to the all-hidden case.
                when {
                    // connected
                    item.connectionStatus == 2 -> {
                        UiHelper.setViewVisibility(nextArrow, false)
                        UiHelper.setViewVisibility(imageView2, false)
                        UiHelper.setViewVisibility(iconView, true)
                        UiHelper.setViewVisibility(imageView3, false)
                        setExpanded(true)
                    }
                    // connecting
                    item.connectionStatus == 1 -> {
                        UiHelper.setViewVisibility(nextArrow, false)
                        UiHelper.setViewVisibility(imageView2, true)
                        UiHelper.setViewVisibility(iconView, false)
                        UiHelper.setViewVisibility(imageView3, true)

                        // The loading animation is loaded into the image view made visible just
                        // above.
                        GlideImageLoaderProvider.getInstance().displayResource(R.drawable.cast_loading, imageView3)
                    }
                    item.isSaved -> {
                        UiHelper.setViewVisibility(nextArrow, true)
                        UiHelper.setViewVisibility(imageView2, false)
                        UiHelper.setViewVisibility(iconView, false)
                        UiHelper.setViewVisibility(imageView3, false)
                    }
                    else -> {
                        UiHelper.setViewVisibility(nextArrow, false)
                        UiHelper.setViewVisibility(imageView2, false)
                        UiHelper.setViewVisibility(iconView, false)
                        UiHelper.setViewVisibility(imageView3, false)
                    }
                }

                // clicks on the placeholder item are not forwarded
                ViewClicks.clicks(root)
                        .filter {
                            if (item.name == CastDevice.EMPTY_MODEL.id) {
                                return@filter false
                            }
                            return@filter true
                        }.map {
                            // A click on the row emits the device itself, so listeners get the
                            // whole model, not a position.
                            BaseAdapter.ViewEvent("LIST_ITEM_CLICK", item)
                        }.bindTo(getEvents())

                // The arrow is visible only in the saved branch, so this delete event comes from
                // saved devices that are neither connected nor connecting.
                ViewClicks.clicks(nextArrow)
                        .filter {
                            if (item.name == CastDevice.EMPTY_MODEL.id) {
                                return@filter false
                            }
                            return@filter true
                        }
                        .map {
                            BaseAdapter.ViewEvent("LIST_ITEM_DELETE_CLICK", item)
                        }.bindTo(getEvents())

                // The icon view is shown only for connectionStatus 2, so the disconnect event
                // comes only from connected rows.
                ViewClicks.clicks(iconView)
                        .filter {
                            if (item.name == CastDevice.EMPTY_MODEL.id) {
                                return@filter false
                            }
                            return@filter true
                        }
                        .map {
                            BaseAdapter.ViewEvent("LIST_ITEM_DISCONNECT_CLICK", item)
                        }.bindTo(getEvents())
            }
        }
    }

    // Adds no bind override, so binding footerItem does only what the base holder's bind does.
    inner class FooterViewHolder(binding: ViewDataBinding) : ItemViewHolder(binding)

    // Shared supertype that lets the adapter's generic parameter cover both the device holder and
    // the footer holder.
    open class ItemViewHolder(binding: ViewDataBinding) :
        BaseListAdapter.ListItemViewHolder<CastDevice>(binding)

    companion object {
        /**
         * View type codes only need to differ from each other; EMPTY marks the footer row.
         */
        private const val EMPTY = 100
        private const val NOT_EMPTY = 101
    }
}
