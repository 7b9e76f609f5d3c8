/*
 * Shows a list of upcoming feed items in a dialog-style screen and lets the user set or cancel
 * reminders for them. onViewInit creates the list with an empty adapter. bindViewData subscribes
 * to view model outputs that switch between the list, a loading bar and a message, and that apply
 * reminders through the root activity. setViewModelViewEvent passes the view model an events
 * object built from adapter clicks, the close button, back presses and each onStart. The adapter
 * is lateinit, so it must be created in onViewInit before any subscription that uses it receives a
 * value.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentListBinding4 as ContentListBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.presentation.commons.adapters.player.UpcomingHighlightAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks
import app.adapters.NotificationChannels
import app.adapters.UiHelper

class UpcomingHighlightDialogFragment : BaseFragment<UpcomingHighlightViewModel, ContentListBinding>() {

    override fun createBinding(inflater: LayoutInflater) = ContentListBinding.inflate(inflater)

    /**
     * PublishSubject only passes on values sent after someone subscribes, so an onStart that
     * happens before setViewModelViewEvent subscribes is lost.
     */
    private val startSubject = PublishSubject.create<Unit>()

    private lateinit var adapter: UpcomingHighlightAdapter

    override fun onViewInit() {
        super.onViewInit()
        binding.itemList.layoutManager = LinearLayoutManager(context)

        // The adapter starts empty, and feedList fills it later through updateItems.
        val items = listOf<FeedModel>()
        adapter = UpcomingHighlightAdapter(items, context)
        binding.itemList.adapter = adapter
        // Index 0 puts this spacing ahead of any decoration already on the list, so its offset is
        // applied first.
        binding.itemList.addItemDecoration(
            SpaceItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.margin_30dp)),
            0
        )
    }

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.run {
            // Each subscription gets an empty error handler, so an error ends that one stream
            // without crashing the screen, and disposeBag holds every subscription for later
            // disposal.
            bindings?.isLoading
                ?.subscribe({
                    UiHelper.setVisibility(binding.toolbar.progressBar, it)
                }, {})
                ?.addTo(disposeBag)

            bindings?.errorMessage
                ?.subscribe({
                    setContentAndErrorVisibility(false, true)
                    // Errors reuse titleText, which is also the empty-list label, so both cases
                    // hide the list.
                    binding.titleText.text = it
                }, {})
                ?.addTo(disposeBag)

            bindings?.feedList
                ?.subscribe({
                    // An empty list does not reach the adapter, so its old rows stay loaded and
                    // are only hidden.
                    if (it.isEmpty()) {
                        setContentAndErrorVisibility(false, true)
                        binding.titleText.text = getString(R.string.upcoming_highlight_dialog_empty)
                    } else {
                        adapter.updateItems(it)
                        setContentAndErrorVisibility(true, false)
                    }
                }, {})
                ?.addTo(disposeBag)

            bindings?.nextFeed
                ?.subscribe({
                    // Only the single matching row is redrawn, so the rest of the list is not
                    // rebound.
                    adapter.refreshItem(it)
                }, {})
                ?.addTo(disposeBag)

            bindings?.selectedFeed
                ?.subscribe({
                    // The view model has already flipped isReminded: a reminded item gets its
                    // reminder notification set, an item no longer reminded has it taken back.
                    if (it.isReminded) {
                        // rootActivity is nullable, so if it is null neither the reminder nor its
                        // cancellation happens.
                        rootActivity?.setReminder(it)
                    } else {
                        rootActivity?.cancelReminder(it)
                    }
                }, {})
                ?.addTo(disposeBag)

            bindings?.alertDialog
                ?.subscribe({
                    showAlertDialog(it)
                }, {})
                ?.addTo(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        viewModel?.run {
            onViewEvent(object : UpcomingHighlightViewModel.UpcomingHighlightEvents {
                override val alertDialogShown: Observable<AlertDialogModel> get() = getPositiveSubject()

                override val feedFavouriteToggle: Observable<Pair<FeedModel, Boolean>> get() = adapter.getViewEvents()
                    .filter { it.getEvent() == "CLICK_REMIND_ME" }
                    .map {
                        // context!! throws if the fragment is detached when the click arrives. If
                        // isChannelEnabled returns null, the ?: treats the reminder channel as
                        // enabled.
                        val isReminderEnabled =
                            (NotificationChannels.isChannelEnabled(
                                context!!,
                                NotificationChannels.createReminderChannel(
                                    requireContext()
                                )
                            )
                                ?: true)
                        // The view model gets the clicked item together with whether reminders can
                        // be shown, so it can decide before flipping isReminded.
                        it.getData() to isReminderEnabled
                    }

                override val feedShare: Observable<FeedModel> get() = adapter.getViewEvents()
                    .filter { it.getEvent() == "CLICK" }
                    .map { it.getData() }

                override val feedPlayClicks: Observable<FeedModel> get() = adapter.getViewEvents()
                    .filter { it.getEvent() == "CLICK_SHARE" }
                    .map { it.getData() }

                override val retryClicks: Observable<Unit> get() = binding.ivUpcomingHighlightClose.clicks()

                override val dismissClicks: Observable<Unit> get() = startSubject

                override val position: Observable<Long> get() = observeBackPressed()
            })?.addTo(disposeBag)
        }
    }

    override fun onStart() {
        super.onStart()
        // This fires on every start, including returns from the background, so dismissClicks can
        // emit more than once.
        startSubject.onNext(Unit)
    }

    /**
     * The two flags are independent, but every caller here passes opposite values, so exactly one
     * of the list and the message is shown.
     */
    private fun setContentAndErrorVisibility(showContent: Boolean, showError: Boolean) {
        UiHelper.setVisibility(binding.itemList, showContent)
        UiHelper.setVisibility(binding.titleText, showError)
    }

    // Adds top spacing above the first item only
    private class SpaceItemDecoration(private val spaceHeight: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            with(outRect) {
                // getChildAdapterPosition returns 0 only for the first row and -1 for a view that
                // is leaving, so rows being removed get no extra space.
                if (parent.getChildAdapterPosition(view) == 0) {
                    top = spaceHeight
                }
            }
        }
    }
}
