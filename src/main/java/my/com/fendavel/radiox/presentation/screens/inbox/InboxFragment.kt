/*
 * Shows the inbox notifications in a RecyclerView and connects it to an InboxViewModel. The view
 * model's state streams switch the empty, retry, loading and content views on and off.
 * setViewModelViewEvent gives the view model an InboxViewEvents built from adapter item clicks,
 * retry button clicks, screen appearances and connectivity changes. Every subscription goes into
 * disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.inbox

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InboxBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.commons.adapters.reminders.RemindersListAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.radiox.presentation.screens.inbox.InboxViewModel.InboxViewEvents
import app.adapters.UiHelper
import com.jakewharton.rxbinding3.view.clicks

class InboxFragment : BaseFragment<InboxViewModel, InboxBinding>() {

    /**
     * Assigned only in onViewInit; reading it earlier throws UninitializedPropertyAccessException,
     * which includes a notifications emission or a pressInboxItem call made before then.
     */
    private lateinit var adapter: RemindersListAdapter
    private val startSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): InboxBinding {
        return InboxBinding.inflate(inflater)
    }

    override fun bindViewData() {
        super.bindViewData()

        // A null view model skips all state binding, so every view keeps its layout default.
        viewModel?.getViewState()?.let { viewState ->
            viewState.notifications()
                .distinctUntilChanged()
                .subscribe {
                    UiHelper.setVisible(binding.emptyView, it.isEmpty())
                    // An empty list only shows the empty view and leaves the adapter's old rows in
                    // place, so three items followed by an empty list still holds three rows.
                    if (it.isNotEmpty()) {
                        adapter.updateItems(it)
                    }
                }
                .addTo(disposeBag)

            viewState.isRetryVisible()
                .subscribe({
                    UiHelper.setVisible(binding.layoutRetry.retryContainer, it)
                }, {})
                .addTo(disposeBag)

            viewState.isLoading()
                .subscribe({
                    UiHelper.setVisible(binding.layoutLoading.progressBar, it)
                }, {})
                .addTo(disposeBag)

            viewState.isConnected()
                .subscribe({
                    // The content container is hidden whenever the state reports connected.
                    UiHelper.setVisible(binding.layoutContent.contentContainer, !it)
                }, {})
                .addTo(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()

        val viewEvents = object : InboxViewEvents {
            override fun pressInboxItem(): Observable<NotificationModel> {
                // Only adapter events tagged LIST_ITEM_CLICK pass, and each one's payload becomes
                // the pressed NotificationModel.
                return adapter.getViewEvents()
                    .filter { it.event == "LIST_ITEM_CLICK" }
                    .map { it.data }
            }

            override fun retryClicks(): Observable<Unit> {
                return binding.layoutRetry.ivRetryButton.clicks()
            }

            override fun screenStarts(): Observable<Unit> {
                return observeAppears()
            }

            override fun connectivityChanges(): Observable<Boolean> {
                return observeNetworkConnected()
            }
        }

        // Keeping bind's Disposable in disposeBag ties the view model's event subscriptions to the
        // same bag as the state subscriptions.
        viewModel?.bind(viewEvents)?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        binding.rvInbox.layoutManager = LinearLayoutManager(context)

        adapter = RemindersListAdapter(Collections.emptyList(), context)
        // Stable ids are enabled before the adapter is attached because RecyclerView refuses this
        // change once the adapter has registered observers.
        adapter.setHasStableIds(true)
        binding.rvInbox.adapter = adapter
        binding.rvInbox.addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.spacing_nano)))
    }

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    /**
     * With a space of 4 px, the first row gets 4 px above and 4 px below it, and every later row
     * gets 4 px below only.
     */
    private inner class SpacingDecoration constructor(
        private val space: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A view that is being removed can report NO_POSITION (-1), and such a view gets only
            // the bottom spacing.
            val position = parent.getChildAdapterPosition(view)

            outRect.bottom = space

            // The first item also gets the spacing above it
            if (position == 0) {
                outRect.top = outRect.bottom
            }
        }
    }
}
