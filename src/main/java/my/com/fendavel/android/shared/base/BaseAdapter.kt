/*
 * Provides a RecyclerView adapter base over a replaceable list, with holders that keep the bound
 * item and drop it when detached or recycled. The adapter binds rows by position and restores a
 * holder's item when it reattaches without one. Several accessors expose one PublishSubject of
 * named events, so rows push to and observers subscribe to the same stream. The lifecycle hooks
 * are empty open methods for subclasses to override when the adapter is registered as an observer.
 */
package my.com.fendavel.android.shared.base

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

abstract class BaseAdapter<T, U: BaseAdapter.ItemViewHolder<T>>(items: List<T>, val context: Context?) : RecyclerView.Adapter<U>(), LifecycleObserver {
    private var items: List<T>
    /**
     * This is the single hot subject behind every events accessor; subscribers see only events
     * pushed after they subscribe.
     */
    private val viewEvents = PublishSubject.create<ViewEvent<T>>()

    /**
     * Holds the row's current item between bind and unbind. The JVM names on the property
     * accessors keep them from clashing with the explicit getItem and setItem methods.
     */
    open class ItemViewHolder<T> : RecyclerView.ViewHolder {
        var item: T? = null
            @JvmName("boundItem") get
            @JvmName("assignBoundItem") set
        var binding: ViewDataBinding? = null
            private set

        constructor(view: View) : super(view) {}
        constructor(binding: ViewDataBinding) : this(binding.root) {
            this.binding = binding
        }

        /**
         * Place binding code here
         * State this.item, which will be unbind when it happens
         */
        open fun bind(item: T) {
            this.item = item
        }

        open fun unbind() {
            item = null
        }

        fun getItem(): T? {
            return item
        }

        fun setItem(item: T) {
            this.item = item
        }

        fun recycle() {
            unbind()
        }
    }

    /**
     * Holder of a data-binding row.
     */
    open class BaseViewHolder<T>(binding: ViewDataBinding) : ItemViewHolder<T>(binding)

    override fun onBindViewHolder(holder: U, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: U) {
        super.onViewAttachedToWindow(holder)
        // Unbind clears a detached holder's item, so on reattach the item is restored from its
        // current adapter position. This only sets the field and does not call bind again; a
        // holder with no position stays empty.
        if (holder.getItem() == null && holder.adapterPosition != RecyclerView.NO_POSITION) {
            holder.setItem(items[holder.adapterPosition])
        }
    }

    override fun onViewDetachedFromWindow(holder: U) {
        holder.unbind()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: U) {
        holder.recycle()
        super.onViewRecycled(holder)
    }

    protected fun setItems(items: List<T>) {
        this.items = items
    }

    open fun updateItems(items: List<T>) {
        // A different but element-wise equal list only redraws the existing rows; any other list,
        // including the held instance itself, replaces the current one and resets the whole view.
        if (items !== this.items && items == this.items) {
            notifyItemRangeChanged(0, items.size)
        } else {
            this.items = items
            notifyDataSetChanged()
        }
    }

    open fun refreshItem(item: T) {
        // Matches the first row whose item is equal to the argument; an item that is not in the
        // list is ignored.
        val index = items.indexOf(item)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    fun getViewEvents(): Observable<ViewEvent<T>> {
        return viewEvents
    }

    fun getSize(): Int {
        return items.size
    }

    fun getItems(): List<T> {
        return items
    }

    protected fun getEvents(): PublishSubject<ViewEvent<T>> {
        return viewEvents
    }

    /**
     * The subject that rows push their events into; the same one getViewEvents exposes.
     */
    val eventSubject: PublishSubject<ViewEvent<T>>
        get() = viewEvents

    val events: PublishSubject<ViewEvent<T>>
        @JvmName("eventsSubject") get() = viewEvents

    protected val clickSubject: PublishSubject<ViewEvent<T>>
        get() = viewEvents

    /**
     * This is the same list as items, and setting it does not notify the adapter, unlike
     * updateItems.
     */
    protected var itemList: List<T>
        @JvmName("itemListValue") get() = items
        @JvmName("assignItemList") set(value) { items = value }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) protected open  fun onResume() {}
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) protected open fun onPause() {}
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) protected open fun onDestroy() {}

    protected fun getItemList(): List<T> {
        return items
    }

    /**
     * Carries an event name and the row's item; the JVM names keep the getters from clashing with
     * the explicit ones.
     */
    class ViewEvent<T>(@get:JvmName("eventName") val event: String, @get:JvmName("eventData") val data: T) {
        fun getData(): T {
            return data
        }

        fun getEvent(): String {
            return event
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    init {
        this.items = items
    }
}
