/*
 * Lists the podcasts of a library folder in a RecyclerView and turns actions on each row into
 * events. Four adapter-wide flags are set together through applyBindingOptions and copied into
 * each row's binding when the row is bound. The full rebind that follows makes a change reach rows
 * already on screen. Taps on remove, add and the row itself go to the base adapter's clickSubject
 * as ViewEvent items. A finger pressing the rearrange handle publishes the row's ViewHolder on a
 * separate subject for drag handling, and after a drag moveItem installs the reordered list and
 * animates the single move.
 */
package my.com.fendavel.radiox.presentation.commons.adapters.podcast.mylibrary

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.ListItemPodcastMyLibraryPodcastBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder.SwapIndices

class PodcastMyLibraryPodcastAdapter(items: List<PodcastModel>, context: Context) : BaseAdapter<PodcastModel, PodcastMyLibraryPodcastAdapter.ViewHolder >(items, context) {

    /**
     * Emits row holders rather than models, because whoever handles the drag needs the holder
     * itself. It is exposed through getViewHolderSubject.
     */
    private val viewHolderSubject : PublishSubject<ViewHolder> = PublishSubject.create()

    /**
     * All four flags start false, so every row option stays off until applyBindingOptions is
     * called.
     */
    private var dragEnabled : Boolean = false
    private var addEnabled : Boolean = false
    private var removeEnabled : Boolean = false
    private var rearrangeEnabled : Boolean = false

    inner class ViewHolder(binding: ViewDataBinding) : BaseAdapter.ItemViewHolder<PodcastModel>(binding) {

        override fun bind(item: PodcastModel) {
            super.bind(item)
            val podcastItemBinding = binding as ListItemPodcastMyLibraryPodcastBinding
            podcastItemBinding.podcast = item
            // These values come from the adapter flags at bind time, so a row changes only when it
            // is bound again.
            with(podcastItemBinding) {
                favouriteEnabled = rearrangeEnabled
                playEnabled = removeEnabled
                downloadEnabled = addEnabled
                shareEnabled = dragEnabled
            }
            podcastItemBinding.ivMyLibraryPodcastRemoveFromFolder.clicks().map{ ViewEvent("CLICK_REMOVE_FROM_FOLDER", item)}.bindTo(clickSubject)
            podcastItemBinding.ivMyLibraryPodcastItemRoot.clicks().map{ ViewEvent("CLICK_ITEM", item)}.bindTo(clickSubject)
            podcastItemBinding.ivMyLibraryPodcastAddToFolder.clicks().map{ ViewEvent("CLICK_ADD_TO_FOLDER", item)}.bindTo(clickSubject)

            // Only ACTION_DOWN passes the filter, so one press emits the holder once instead of
            // once per move or up event.
            val s1 : Observable<MotionEvent> = podcastItemBinding.ivMyLibraryPodcastRearrange.touches().filter{it.actionMasked == MotionEvent.ACTION_DOWN}
            s1.map { this }.bindTo(viewHolderSubject)

        }

    }

    /**
     * podcasts must already be in the new order. The list is replaced first so that the move
     * notification describes data already present. For example, moving row 1 to 3 passes a list
     * with the former row 1 at index 3, with fromIndex 1 and toIndex 3.
     */
    fun moveItem(podcasts : List<PodcastModel>, swapIndices: SwapIndices) {
        setItems(podcasts)
        this.notifyItemMoved(swapIndices.fromIndex, swapIndices.toIndex)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate<ListItemPodcastMyLibraryPodcastBinding>(LayoutInflater.from(context), R.layout.list_item_podcast_my_library_podcast, parent, false ))
    }

    fun applyBindingOptions(bindingUtility: BindingOptions) {
        rearrangeEnabled = bindingUtility.isRearrangeEnabled
        removeEnabled = bindingUtility.isRemoveEnabled
        addEnabled = bindingUtility.isAddEnabled
        dragEnabled = bindingUtility.isDragEnabled
        // The flags apply to every row, so the whole list is rebound instead of a range.
        notifyDataSetChanged()
    }

    /**
     * Subscribers receive a row's holder each time that row's rearrange handle is pressed down.
     */
    fun getViewHolderSubject() : PublishSubject<ViewHolder> {
        return viewHolderSubject
    }

    /**
     * Supplied by the caller to choose which row actions are switched on. The values are read
     * once, at each applyBindingOptions call.
     */
    interface BindingOptions {
        val isRemoveEnabled: Boolean
        val isRearrangeEnabled: Boolean
        val isDragEnabled: Boolean
        val isAddEnabled: Boolean
    }

    companion object

}
