/*
 * Provides a DiffUtil-backed ListAdapter base whose rows bind the item at their position in the
 * current list. Holders only store the bound item and, unlike the plain adapter's holders, never
 * clear it. Events use the plain adapter's event type through a private subject that subclasses
 * push to and observers read. The lifecycle hooks are empty open methods.
 */
package my.com.fendavel.android.shared.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

abstract class BaseListAdapter<T, U: BaseListAdapter.ListItemViewHolder<T>> protected constructor(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, U>(diffCallback), LifecycleObserver {
    private val viewEvents = PublishSubject.create<BaseAdapter.ViewEvent<T>>()

    open class ListItemViewHolder<T> : RecyclerView.ViewHolder {
        private var item: T? = null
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
    }

    override fun onBindViewHolder(holder: U, position: Int) {
        // getItem reads the list last submitted, so positions follow the diffed list rather than a
        // copy held here.
        holder.bind(getItem(position))
    }

    fun getViewEvents(): Observable<BaseAdapter.ViewEvent<T>> {
        return viewEvents
    }

    protected fun getEvents(): PublishSubject<BaseAdapter.ViewEvent<T>> {
        return viewEvents
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) protected open  fun onResume() {}
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) protected open fun onPause() {}
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) protected open fun onDestroy() {}
}
