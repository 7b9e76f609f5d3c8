/*
 * Shows reminders in a vertical RecyclerView and shows emptyText when the list is empty.
 * onViewInit sets up the list and the adapter. bindViewData feeds the reminder state streams into
 * the adapter. setViewModelViewEvent gives the view model the screen's appearance stream and its
 * reminder click stream. Both binding methods read the lateinit adapter, so they must run after
 * onViewInit. Every subscription goes into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FrameListBinding
import io.reactivex.Observable
import java.util.Collections
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.commons.adapters.reminders.RemindersListAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class RemindersListFragment : BaseFragment<RemindersListViewModel, FrameListBinding>() {

    /**
     * Assigned only in onViewInit, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter : RemindersListAdapter

    override fun createBinding(inflater: LayoutInflater): FrameListBinding = FrameListBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()

        if (viewModel == null) return
        val state = viewModel?.state

        state?.reminders
                ?.subscribe {items ->
                    adapter.updateItems(items)
                    // Runs after updateItems, so the size check sees the new list: with an empty
                    // list the size is 0 and true is passed for emptyText.
                    UiHelper.setVisibilityState(
                        requireBinding().emptyText,
                        adapter.getSize() == 0
                    )
                }
                ?.addTo(disposeBag)

        // One changed reminder is refreshed in place, and the rest of the list stays as it is.
        state?.addedReminder
                ?.subscribe { model ->
                    adapter.refreshItem(model)
                }
                ?.addTo(disposeBag)

    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        viewModel?.bindViewEvents(object : RemindersListViewModel.RemindersListViewEvents{
            override val viewAppears: Observable<Unit>
                get() = observeAppears()
            override val pressReminder: Observable<NotificationModel>
                get() = adapter.getViewEvents().filter { it.event == "LIST_ITEM_CLICK" }.map { it.data }
        })?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        requireBinding().recyclerList.layoutManager = LinearLayoutManager(context)
        // With no item animator, updates to items are drawn without change animations.
        requireBinding().recyclerList.itemAnimator = null

        // Starts with no items, and the real list comes later through updateItems in bindViewData.
        adapter = RemindersListAdapter(Collections.emptyList(), context)
        requireBinding().recyclerList.adapter = adapter

        requireBinding().recyclerList.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.margin_1x
                )
            )
        )
    }

    // Puts the spacing below every item and above the first one.
    private inner class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // For a view being removed this can be RecyclerView.NO_POSITION (-1), so that view
            // gets only the bottom spacing. With space 8px, the first item gets 8px above and
            // below it, and each later item gets 8px below it.
            val pos = parent.getChildAdapterPosition(view)
            outRect.bottom = space

            if (pos == 0) {
                outRect.top = space
            }
        }
    }
}
