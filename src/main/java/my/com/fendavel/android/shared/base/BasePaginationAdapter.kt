/*
 * Extends the plain adapter with an optional trailing loading row. While the loading flag is set,
 * the count is one past the list. The extra last position binds an item made by createLoadingItem
 * and reports the loading view type, and every other row reports one shared type.
 */
package my.com.fendavel.android.shared.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class BasePaginationAdapter<T, U: BaseAdapter.ItemViewHolder<T>>(items: List<T>, context: Context?) : BaseAdapter<T, U>(items, context) {
    private var loading = false

    protected abstract fun createLoadingItem(): T

    override fun onBindViewHolder(holder: U, position: Int) {
        // For example, with 5 items and loading on, the count is 6 and position 5 binds a fresh
        // loading item.
        if (loading && position == getItemList().size) {
            holder.bind(createLoadingItem())
        } else {
            holder.bind(getItemList()[position])
        }
    }

    override fun getItemCount(): Int {
        return if (loading) getItemList().size + 1 else getItemList().size
    }

    override fun getItemViewType(position: Int): Int {
        return if (loading && position == getItemList().size) {
            LOADING_TYPE
        } else {
            EMPTY_TYPE
        }
    }

    override fun onViewAttachedToWindow(holder: U) {
        // In case ViewHolder passes an item == null, since we inject LoadingMore items
        // on-the-fly, we must pass the rest here since super.onViewAttachedToWindow(holder) won't
        // know of this additionally inserted item.
        if (holder.getItem() == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            if (loading && holder.adapterPosition == getItemList().size) {
                holder.setItem(createLoadingItem())
            } else {
                holder.setItem(getItemList()[holder.adapterPosition])
            }
        }
    }

    open fun setLoading(loading: Boolean) {
        // Notifies an insert or removal at the list size, which is the trailing row's position,
        // only when the flag actually changes; setLoadingFlag changes it without notifying.
        val wasLoading = this.loading
        if (!wasLoading && loading) {
            notifyItemInserted(getSize())
        } else if (wasLoading && !loading) {
            notifyItemRemoved(getSize())
        }
        this.loading = loading
    }

    protected fun isLoading(): Boolean {
        return loading
    }

    protected fun setLoadingFlag(loading: Boolean) {
        this.loading = loading
    }

    companion object {
        private val TAG = BasePaginationAdapter::class.java.simpleName
        private const val LOADING_TYPE = 100
        private const val EMPTY_TYPE = 101
    }
}
