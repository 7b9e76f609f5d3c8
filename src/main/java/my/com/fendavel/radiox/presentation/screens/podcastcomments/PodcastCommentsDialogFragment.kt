/*
 * Shows a podcast's comments in a bottom sheet and lets the user post or delete comments, linking
 * the views to the view model through Rx streams. bindViewData subscribes to the view state's
 * streams for media, comments, profile, the blacklist flag and alert dialogs, and pushes each
 * value into the binding or the adapter. bindViewEvents gives the view model an events object. Its
 * streams come from subjects fed by onStart, the send action and the alert's positive button, plus
 * adapter delete clicks and view clicks. Every subscription goes into disposeBag.
 * getSelectedComment reads the lateinit adapter, so it only works after setupViews has run.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayerBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.presentation.commons.adapters.podcast.PodcastCommentsAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import io.reactivex.Observable
import app.adapters.UiHelper

class PodcastCommentsDialogFragment :
    BaseBottomSheetDialogFragment<PodcastCommentsViewModel, PlayerBinding>() {

    /**
     * Set in setupViews; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var podcastCommentsAdapter: PodcastCommentsAdapter
    /**
     * Emits once per onStart and is exposed as onStarted; a PublishSubject keeps no value, so a
     * subscriber attached after an emission misses it.
     */
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Carries non-empty text sent with the IME send action and is exposed as getReplyText.
     */
    private val commentSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Receives the whole field text after every edit, from the watcher in setupCommentInput.
     */
    private val inputTextSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Emits the model whose positive button was pressed and is exposed as onAlertDismissed.
     */
    private val alertDialogSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()

    /**
     * Shows the model's title, message and buttons; the positive button reports the model on
     * alertDialogEvents.
     */
    private fun showAlertDialog(model: AlertDialogModel) {
        val context = requireContext()
        // A nonzero resource id takes priority over the plain string. For example, a
        // dialogTitleResourceId of 0 makes the title fall back to dialogTitle.
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(if (model.dialogTitleResourceId != 0) context.getString(model.dialogTitleResourceId) else model.dialogTitle)
            .setMessage(if (model.dialogMessageResourceId != 0) context.getString(model.dialogMessageResourceId) else model.dialogMessage)
        if (model.positiveDialogCTAResourceId != 0) {
            builder.setPositiveButton(model.positiveDialogCTAResourceId) { _, _ -> alertDialogSubject.onNext(model) }
        }
        if (model.negativeDialogCTAResourceId > 0) {
            // The negative button only closes the dialog and emits nothing.
            builder.setNegativeButton(model.negativeDialogCTAResourceId) { _, _ -> }
        }
        builder.show()
    }

    private fun alertDialogEvents(): Observable<AlertDialogModel> = alertDialogSubject

    override fun setupViews() {
        super.setupViews()
        // The pixel size of the dimension is turned into a float radius for the rounded clip on
        // ctaImage.
        val radius = requireContext().resources.getDimensionPixelSize(R.dimen.radius_rounded_corners).toFloat()
        val target = binding.ctaImage

        UiHelper.applyRoundedClip(target, radius)

        // Starts empty and is filled by the getComments subscription in bindViewData.
        podcastCommentsAdapter = PodcastCommentsAdapter(mutableListOf(), requireContext())
        binding.recyclerView.adapter = podcastCommentsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The decoration reads the fragment's context when it is built, so this must run while the
        // fragment is attached.
        binding.recyclerView.addItemDecoration(PodcastCommentsDividerDecoration(R.drawable.podcast_comments_divider))
        setupCommentInput()
    }

    private fun setupCommentInput() {
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener onCommentEditorAction(v, actionId, event)
        }

        binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                inputTextSubject.onNext(input)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //no op
            }
        })
    }

    private fun onCommentEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the send action is handled; returning false leaves every other action to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Focus is dropped and the keyboard hidden before the text is read.
            binding.searchInput.clearFocus()
            hideKeyboard(view)
            val input = binding.searchInput.text.toString()
            // Only empty text is skipped, so text made only of whitespace is still emitted.
            if (input.isNotEmpty()) {
                commentSubject.onNext(input)
            }
            // The field is cleared whether or not anything was emitted.
            binding.searchInput.text?.clear()
            return true
        }
        return false
    }

    private fun hideKeyboard(view: View) {
        val inputManager = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun bindViewData() {
        super.bindViewData()

        // Without a view model, nothing is bound.
        val viewModel = this.viewModel ?: return
        val viewState = viewModel.getViewState()

        // Starts expanded; the profile stream below can later collapse it.
        binding.setExpanded(true)

        viewState.getPlayableMedia().subscribe {
            binding.setPlayableMedia(it)
        }.addTo(disposeBag)

        viewState.getComments().subscribe {
            podcastCommentsAdapter.updateItems(it)
        }.addTo(disposeBag)

        viewState.getUlmProfile().subscribe {
            podcastCommentsAdapter.setProfile(it)
            // Collapses only when the profile equals UlmProfile.EMPTY_OBJECT; any other profile
            // keeps it expanded.
            binding.setExpanded(it != UlmProfile.EMPTY_OBJECT)
        }.addTo(disposeBag)

        viewState.isCommentBlacklisted().subscribe {
            // A false value does nothing, so an open dialog is not dismissed.
            if (it) {
                showAlertDialog(AlertDialogModel.OFFENSIVE_WORDS_DETECTED_DIALOG)
            }
        }.addTo(disposeBag)

        viewState.getAlertDialog().subscribe {
            showAlertDialog(it)
        }.addTo(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater): PlayerBinding =
        PlayerBinding.inflate(inflater)

    override fun bindViewEvents() {
        super.bindViewEvents()

        val viewEvent = object : PodcastCommentsViewModel.PodcastCommentsEvents {
            override fun onStarted(): Observable<Unit> = startSubject

            // Keeps only adapter events of type CLICK_DELETE and passes on the comment each one
            // carries.
            override fun getSelectedComment(): Observable<PodcastComment> =
                podcastCommentsAdapter.getViewEvents()
                    .filter { it.event == PodcastCommentsAdapter.CLICK_DELETE }
                    .map { it.data }

            override fun onCloseClicked(): Observable<Unit> {
                val replacementClicks = binding.infoLayout.clicks()
                val closeClicks = binding.shareButton.clicks()
                // Back presses are mapped to Unit so all three sources share one type and can be
                // merged into a single close stream.
                val backPresses = backButtonPressed.map {}
                return Observable.merge(
                    listOf(replacementClicks, closeClicks, backPresses)
                )
            }

            override fun onAlertDismissed(): Observable<AlertDialogModel> = alertDialogEvents()
            override fun getReplyText(): Observable<String> = commentSubject

            override fun onProfileClicked(): Observable<Unit> = binding.cardView.clicks()

            // position completes without emitting, and isEnabled emits true once.
            override val position: Observable<Long>
                get() = Observable.empty()

            override val isEnabled: Observable<Boolean>
                get() = Observable.just(true)
        }

        // If viewModel is null nothing is bound; otherwise the returned disposable is added to
        // disposeBag.
        viewModel?.bindViewEvents(viewEvent)?.addTo(disposeBag)
    }

    override fun getPeekHeight(): Int {
        // The peek height follows emptyLayout; it is 0 when that view is absent, and also 0 before
        // it is laid out.
        return binding.emptyLayout?.height ?: 0
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    // Draws a divider below every comment item.
    private inner class PodcastCommentsDividerDecoration(drawableId: Int): RecyclerView.ItemDecoration() {
        /**
         * Loaded once per decoration; it throws if the fragment has no context or the drawable is
         * not found.
         */
        private val divider: Drawable = ContextCompat.getDrawable(context!!, drawableId)!!

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Horizontally the divider spans the list's width inside its padding.
            val dividerLeft = parent.paddingLeft
            val dividerRight = parent.width - parent.paddingRight

            parent.children.toList().forEach {
                val params = it.layoutParams as RecyclerView.LayoutParams
                // Example: a child with bottom 120, bottomMargin 8 and a 2px drawable gets a
                // divider from y 128 to 130.
                val dividerTop = it.bottom + params.bottomMargin
                val dividerBottom = dividerTop + divider.intrinsicHeight
                divider.also { divider ->
                    divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                    divider.draw(c)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Emitted after super.onStart, so the base class's start work comes first.
        startSubject.onNext(Unit)
    }
}
