/*
 * Shows the outcome of a lucky draw submission in a bottom sheet that cannot be dragged.
 * bindViewData subscribes to the view model's result stream. For each pair it picks which button
 * and text view to show by result kind, fills in the texts, loads the pair's second value as the
 * icon and pushes the chosen message into resultSubject. bindViewEvents hands the view model the
 * button click streams, that same subject, the start events as dismiss requests and the back
 * button stream. Both subscriptions go into disposeBag, and neither is made when viewModel is
 * null.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult

import my.com.fendavel.radiox.R
import android.view.LayoutInflater
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.ActionSheetBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import app.adapters.UiHelper

class LuckyDrawSubmissionResultFragment :
    BaseBottomSheetDialogFragment<LuckyDrawSubmissionResultViewModel, ActionSheetBinding>() {

    /**
     * Carries each displayed message from bindViewData to the view model's resultMessages stream.
     * A PublishSubject keeps no history, so a message pushed before the view model subscribes
     * through bindEvents never reaches it.
     */
    private val resultSubject = PublishSubject.create<String>()

    override fun createBinding(inflater: LayoutInflater): ActionSheetBinding =
        ActionSheetBinding.inflate(inflater)

    /**
     * The collapsed sheet peeks by the header's height as measured at the time this is called.
     */
    override fun getPeekHeight(): Int = binding.header.height

    override fun isDraggable(): Boolean = false

    override fun setupViews() {
        super.setupViews()
    }

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.getViewState()?.submissionResults()?.subscribe {
            // The when yields the message string. Because apply returns its receiver, each
            // branch's value is the text it just put on screen. Example: a Failed result shows the
            // negative button and messageText, hides subtitleText, and yields the failed text,
            // which is then pushed to resultSubject.
            val message = when (it.first) {
                // Success is the only case that shows the positive button and writes to
                // subtitleText. Every other case shows the negative button and writes to
                // messageText instead.
                LuckyDrawUserSubmissionResult.Submitted -> {
                    UiHelper.setVisibility(binding.positiveButton, true)
                    UiHelper.setVisibility(binding.negativeButton, false)
                    UiHelper.setVisibility(binding.subtitleText, true)
                    UiHelper.setVisibility(binding.messageText, false)
                    resources.getString(R.string.lucky_draw_submission_success)
                        .apply {
                            binding.subtitleText.text = this
                            binding.footerText.text = resources.getString(R.string.lucky_draw_submission_success_footer)
                        }
                }

                LuckyDrawUserSubmissionResult.Failed -> {
                    UiHelper.setVisibility(binding.positiveButton, false)
                    UiHelper.setVisibility(binding.negativeButton, true)
                    UiHelper.setVisibility(binding.subtitleText, false)
                    UiHelper.setVisibility(binding.messageText, true)
                    resources.getString(R.string.lucky_draw_submission_failed)
                        .apply {
                            binding.messageText.text = this
                            binding.footerText.text = resources.getString(R.string.lucky_draw_submission_try_again)
                        }
                }

                is LuckyDrawUserSubmissionResult.Duplicated -> {
                    // Duplicated is matched by type because it carries its own message. The cast
                    // below reads that message, which may be null.
                    UiHelper.setVisibility(binding.positiveButton, false)
                    UiHelper.setVisibility(binding.negativeButton, true)
                    UiHelper.setVisibility(binding.subtitleText, false)
                    UiHelper.setVisibility(binding.messageText, true)
                    // Falls back to the generic error text when the server sent no message
                    ((it.first as LuckyDrawUserSubmissionResult.Duplicated).message
                        ?: resources.getString(R.string.lucky_draw_generic_error))
                        .apply {
                            binding.messageText.text = this
                            binding.footerText.text = resources.getString(R.string.lucky_draw_submission_try_later)
                        }
                }

                // No internet and duplicate use the try-later footer, while failure and generic
                // error use the try-again footer.
                LuckyDrawUserSubmissionResult.NoInternet -> {
                    UiHelper.setVisibility(binding.positiveButton, false)
                    UiHelper.setVisibility(binding.negativeButton, true)
                    UiHelper.setVisibility(binding.subtitleText, false)
                    UiHelper.setVisibility(binding.messageText, true)
                    resources.getString(R.string.lucky_draw_no_internet)
                        .apply {
                            binding.messageText.text = this
                            binding.footerText.text = resources.getString(R.string.lucky_draw_submission_try_later)
                        }
                }

                LuckyDrawUserSubmissionResult.GenericError -> {
                    UiHelper.setVisibility(binding.positiveButton, false)
                    UiHelper.setVisibility(binding.negativeButton, true)
                    UiHelper.setVisibility(binding.subtitleText, false)
                    UiHelper.setVisibility(binding.messageText, true)
                    resources.getString(R.string.lucky_draw_generic_error)
                        .apply {
                            binding.messageText.text = this
                            binding.footerText.text = resources.getString(R.string.lucky_draw_submission_try_again)
                        }
                }
            }
            // Emitted only after the views are updated, so the view model receives exactly the
            // text now shown.
            resultSubject.onNext(message)
            // The pair's second value is handed to the image loader as the icon source.
            GlideImageLoaderProvider.imageLoader.displayImage(it.second, binding.icon)
        } ?.addTo(disposeBag)
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        // The returned Disposable joins the result subscription in the same disposeBag.
        viewModel?.bindEvents(object : LuckyDrawSubmissionResultViewModel.ViewEvents {
            // Positive button clicks, possible only on success, become done clicks. Negative
            // button clicks, shown on every other result, become try-again clicks.
            override fun doneClicks(): Observable<Unit> = binding.positiveButton.clicks()

            override fun resultMessages(): Observable<String> = resultSubject

            // Dismiss requests come from the base class's start events, not from any view in this
            // sheet.
            override fun dismissRequests(): Observable<Unit> = startEvents()

            override fun tryAgainClicks(): Observable<Unit> = binding.negativeButton.clicks()

            // Exposes the base class's backButtonPressed stream under the name position.
            override val position: Observable<Long> get() {
                return backButtonPressed
            }
        })?.addTo(disposeBag)
    }
}
