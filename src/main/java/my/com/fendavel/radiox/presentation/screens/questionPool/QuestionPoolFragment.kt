/*
 * Runs a quiz screen that lists answer options and lets the user pick one and submit it, then
 * switches the layout between question, correct, wrong and try-again states. The view model drives
 * it two ways. bindViewData subscribes to its state streams and pushes each value into the binding
 * and the shared QuestionAdapter. setViewModelViewEvent hands it an object that exposes button
 * clicks and option selections as observables. pressUpdateSelection dereferences the adapter with
 * !!, so onViewInit must have created it before that method is called. All subscriptions are added
 * to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.HomeBinding2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.QuestionPoolUIModel
import my.com.fendavel.radiox.presentation.commons.adapters.gamification.QuestionAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.android.shared.commons.views.ViewClicks.clicks
import app.adapters.LocalizedStrings
import app.adapters.UiHelper

class QuestionPoolFragment : BaseFragment<QuestionPoolViewModel, HomeBinding2>() {

    //region Private Members
    private var adapter: QuestionAdapter? = null
    private val disposeSignal = PublishSubject.create<Unit>()
    //endregion

    override fun createBinding(inflater: LayoutInflater): HomeBinding2 {
        return HomeBinding2.inflate(inflater)
    }

    override fun onViewInit() {
        super.onViewInit()
        // The adapter starts with an empty list; options only appear once the question stream
        // calls updateItems.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = QuestionAdapter(emptyList(), requireContext())
        binding.recyclerView.adapter = adapter
        // Only static labels are set here; question-specific text is filled later from the view
        // model's state.
        val locallizedString = LocalizedStrings
        binding.eighthTextView.text = locallizedString.questionLabel
        binding.fourthTextView.text = locallizedString.wrongAnswerMessage
        binding.secondTextView.text = locallizedString.playAgainHint
        binding.thirdTextView.text = locallizedString.quitWarning
        binding.ninthTextView.text = locallizedString.questionLabel
        binding.tenthTextView.text = locallizedString.questionLabel
        binding.questionPoolSubmitBtn.text = locallizedString.submitLabel
        binding.questionPoolNextBtn.text = locallizedString.continueLabel
        binding.questionPoolTryAgainBtn.text = locallizedString.continueLabel
        binding.iclGamificationHeader.tvTitle.text = locallizedString.stopLabel
    }

    override fun bindViewData() {
        super.bindViewData()

        // Without a view model no subscriptions are made, so the screen keeps only the static
        // labels from onViewInit.
        if (viewModel == null) return
        // Binds the already inflated root view into a local binding that shadows the property;
        // DataBindingUtil.bind returns null for a view that is not a data-binding layout, and the
        // !! then throws.
        val binding = DataBindingUtil.bind<HomeBinding2>(requireView())!!
        viewModel!!.state.run {

            // Every subscribe here passes an empty error handler, so an error ends that stream
            // quietly instead of raising RxJava's missing-handler error.
            title.subscribe(
                { title -> binding.setSectionTitle(title) }
            ) { }.disposedBy(disposeBag)
            subtitle.subscribe(
                { description -> binding.setDescription(description) }
            ) { }.disposedBy(disposeBag)
            // The previous selection is cleared before the new options are loaded, so a choice
            // from the last question does not carry over.
            question
                .subscribe(
                    { questionModel ->
                        adapter?.clearSelection()
                        binding.setButtonText(questionModel.questionName)
                        binding.setSubtitle(questionModel.explanation)
                        binding.setTitle(questionModel.answer)
                        adapter?.updateItems(questionModel.options)
                    }
                ) { }.disposedBy(disposeBag)
            // The same string enables the submit button when it is non-empty, becomes the footer
            // text and is passed to selectOption. notifyDataSetChanged then redraws every row so
            // the highlight moves.
            message.subscribe(
                { response ->
                    binding.questionPoolSubmitBtn.isEnabled = response.isNotEmpty()
                    binding.setFooterText(response)
                    adapter?.selectOption(response)
                    adapter?.notifyDataSetChanged()
                }
            ) { }.disposedBy(disposeBag)
            // A null screen and any value not listed fall to the empty else branch and show
            // nothing. The two error dialogs are skipped while another dialog is already showing.
            dialogScreen.subscribe(
                { screen: GamificationDialogScreen? ->
                    when (screen) {
                        GamificationDialogScreen.QUIT_DIALOG -> showGamificationDialog()
                        GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG -> showGamificationDialog(
                            screen
                        )
                        GamificationDialogScreen.QUIT_UNCLAIMED_DIALOG -> showGamificationDialog(screen)
                        GamificationDialogScreen.MAX_ATTEMPT_DIALOG -> if (!isDialogShowing()) showServerErrorDialog()
                        GamificationDialogScreen.MAX_CHANCE_DIALOG -> if (!isDialogShowing()) showNetworkErrorDialog()
                        else -> {
                        }
                    }
                }
            ) { }.disposedBy(disposeBag)
            // QUESTION_UI_TRY_AGAIN is matched by equality, while the other three models are
            // matched by type and carry a dotIndex. For example, WRONG_UI with dotIndex 2 selects
            // dot 2, hides the list and the submit button, and shows the wrong layout, its
            // explanation and the try-again button.
            poolUiModel.subscribe(
                { model ->
                    if (model == QuestionPoolUIModel.QUESTION_UI_TRY_AGAIN) {
                        // Try again restarts at the first dot and clears the selected option
                        // before the list is shown again.
                        binding.dotsIndicator.setDotSelection(0)
                        adapter?.clearSelection()
                        adapter?.notifyDataSetChanged()
                        UiHelper.setVisibilityState(binding.recyclerView, true, false)
                        UiHelper.setVisibilityState(binding.wrongLayout, false, true)
                        UiHelper.setVisibilityState(binding.wrongExplanationLayout, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolSubmitBtn, true, false)
                        UiHelper.setVisibilityState(binding.questionPoolTryAgainBtn, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolNextBtn, false, true)
                        UiHelper.setVisibility(binding.eighthTextView, true)
                        UiHelper.setVisibility(binding.questionHeader, true)
                        UiHelper.setVisibilityState(binding.correctExplanationLayout, false, true)
                    } else if (model is QuestionPoolUIModel.QUESTION_UI_NEXT) {
                        // Moving to the next question hides correctLayout, while try again hides
                        // wrongLayout, matching the layout each state follows.
                        binding.dotsIndicator.setDotSelection(model.dotIndex)
                        UiHelper.setVisibilityState(binding.recyclerView, true, false)
                        UiHelper.setVisibilityState(binding.correctLayout, false, true)
                        UiHelper.setVisibilityState(binding.wrongExplanationLayout, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolSubmitBtn, true, false)
                        UiHelper.setVisibilityState(binding.questionPoolTryAgainBtn, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolNextBtn, false, true)
                        UiHelper.setVisibility(binding.eighthTextView, true)
                        UiHelper.setVisibility(binding.questionHeader, true)
                        UiHelper.setVisibilityState(binding.correctExplanationLayout, false, true)
                    } else if (model is QuestionPoolUIModel.CORRECT_UI) {
                        binding.dotsIndicator.setDotSelection(model.dotIndex)
                        // A correct answer hides the option list and question header and shows the
                        // next button in place of submit.
                        UiHelper.setVisibilityState(binding.recyclerView, false, true)
                        UiHelper.setVisibilityState(binding.correctLayout, true, false)
                        UiHelper.setVisibilityState(binding.wrongExplanationLayout, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolSubmitBtn, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolTryAgainBtn, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolNextBtn, true, false)
                        UiHelper.setVisibilityState(binding.eighthTextView, false, true)
                        UiHelper.setVisibilityState(binding.questionHeader, false, true)
                        UiHelper.setVisibility(binding.correctExplanationLayout, true)
                    } else if (model is QuestionPoolUIModel.WRONG_UI) {
                        binding.dotsIndicator.setDotSelection(model.dotIndex)
                        UiHelper.setVisibilityState(binding.recyclerView, false, true)
                        UiHelper.setVisibilityState(binding.wrongLayout, true, false)
                        UiHelper.setVisibilityState(binding.wrongExplanationLayout, true, false)
                        UiHelper.setVisibilityState(binding.questionPoolSubmitBtn, false, true)
                        UiHelper.setVisibilityState(binding.questionPoolTryAgainBtn, true, false)
                        UiHelper.setVisibilityState(binding.questionPoolNextBtn, false, true)
                        UiHelper.setVisibility(binding.eighthTextView, false)
                        UiHelper.setVisibility(binding.questionHeader, false)
                        UiHelper.setVisibilityState(binding.correctExplanationLayout, false, true)
                    }
                }
            ) { }.disposedBy(disposeBag)
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        // Each method supplies one input stream. The view model subscribes to them through
        // bindEvents, and the returned disposable joins disposeBag.
        val viewEvent = object : QuestionPoolViewModel.QuestionPoolViewEvents {
            // Close and answer events come from subjects rather than from a view's clicks.
            override fun onCloseClick(): Observable<Unit> = okSubject

            override fun onStart(): Observable<Unit> {
                return observeAppears()
            }

            override fun onShareClick(): Observable<Unit> = clicks(binding.iclGamificationHeader.ivShare)
            override fun onNextClick(): Observable<Unit> = clicks(binding.questionPoolNextBtn)
            override fun onBackClick(): Observable<Unit> = clicks(binding.iclGamificationHeader.ivBack)
            override fun onAnswerClick(): Observable<Unit> = secondaryClickSubject
            override fun onRetry(): Observable<Unit> = clicks(binding.questionPoolTryAgainBtn)
            override fun onInfoClick(): Observable<Unit> = clicks(binding.iclGamificationHeader.ivInfo)
            // Only adapter events whose type is "CLICK" pass, and they are mapped to their data
            // string; an event ("CLICK", "B") emits "B", and any other type is dropped.
            override fun pressUpdateSelection(): Observable<String> =
                adapter!!.getViewEvents()
                    .filter { event -> event.event == "CLICK" }
                    .map { event -> event.data }

            override fun onSubmitClick(): Observable<Unit> = clicks(binding.questionPoolSubmitBtn)

            override fun getBackPresses(): Observable<Long> {
                return observeBackPressed()
            }
        }
        // With no view model, no events are bound and the buttons have no effect.
        viewModel?.bindEvents(viewEvent)?.disposedBy(disposeBag)
    }

    override fun onResume() {
        // This runs on every resume, so the window flags and status bar colour are set again each
        // time the fragment returns to the foreground.
        super.onResume()
        // Let the layout extend behind a transparent status bar
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }
}
