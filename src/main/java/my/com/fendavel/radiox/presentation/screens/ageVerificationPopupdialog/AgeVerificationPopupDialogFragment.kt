/*
 * Shows an age verification dialog that turns user actions into Rx streams for a view model and
 * renders the state the view model sends back. Close, enter and calendar clicks come straight from
 * the bound views. Back presses, picked dates, typed text and taps on the terms link go out
 * through private subjects. Each onStart makes a new DisposeBag created with the ON_STOP event,
 * binds the events and view data, builds the date picker and text watcher, and styles the terms
 * link. If viewModel is null, no events or data are bound.
 */
package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.SignInFormBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.PresenterBinding

class AgeVerificationPopupDialogFragment : DialogFragment(), PresenterBinding<AgeVerificationPopupDialogViewModel> {

    companion object {
        private val TAG = AgeVerificationPopupDialogFragment::class.java.simpleName
    }

    /**
     * PublishSubjects keep no history, so values emitted before the view model subscribes are
     * lost. Back presses carry the current time in milliseconds.
     */
    private val _backPressSubject: PublishSubject<Long> = PublishSubject.create()
    private val _dateSelectedSubject: PublishSubject<String> = PublishSubject.create()
    private val _termsClickSubject: PublishSubject<Unit> = PublishSubject.create()
    private val _ageInputSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Assigned in onCreateView. The event and data bindings read it, so they must run after the
     * view exists.
     */
    private lateinit var binding: SignInFormBinding
    /**
     * Replaced on every onStart, so subscriptions made during one start go into that start's bag.
     */
    private var disposeBag: DisposeBag? = null

    private lateinit var datePickerDialog: DatePickerDialog

    /**
     * Kept so setupDateInput can remove the previous watcher before adding a new one; otherwise
     * each restart would stack another watcher and every edit would emit the text once per
     * watcher.
     */
    private var ageTextWatcher: TextWatcher? = null

    /**
     * Shared by onDateSetListener. Only its year, month and day are set there, and only those are
     * formatted.
     */
    private val calendar: Calendar = Calendar.getInstance()

    var viewModel: AgeVerificationPopupDialogViewModel? = null

    /**
     * The Disposable returned by bindViewEvents goes into the current bag. The click streams wrap
     * binding views, so this needs onCreateView to have run.
     */
    fun setViewModelViewEvent() {
        viewModel?.bindViewEvents(object : AgeVerificationPopupDialogViewModel.ViewEvents {
            override fun backPressed(): Observable<Long> = _backPressSubject

            override fun dateSelected(): Observable<String> = _dateSelectedSubject

            override fun closePopupClicks(): Observable<Unit> = binding.closePopupAgeSensitive.clicks()

            override fun enterButtonClicks(): Observable<String> =
                binding.enterButton.clicks().map { binding.inputField.text.toString() }

            override fun calendarClicks(): Observable<Unit> = binding.ivCalender.clicks()

            override fun termsClicks(): Observable<Unit> = _termsClickSubject

            override fun ageInputText(): Observable<String> = this@AgeVerificationPopupDialogFragment._ageInputSubject

        })?.disposedBy(disposeBag)
    }

    fun bindViewData() {
        viewModel?.let { vm ->
            val viewData = vm.viewData
            // datePickerDialog is only assigned later in onStart, by setupDateInput, so this
            // relies on showDatePicker emitting after that.
            viewData.showDatePicker.subscribe({ datePickerDialog.show() }, { })
                .disposedBy(disposeBag)
            viewData.dateText.subscribe({ text -> binding.inputField.setText(text) }, {})
                .disposedBy(disposeBag)
            // The first element of the pair sets binding.enabled and the second sets the hint
            // label.
            viewData.errorState.subscribe({ (isEmpty, label) ->
                binding.enabled = isEmpty
                binding.hint= label
            }, {}).disposedBy(disposeBag)
        }
    }

    private fun setupDateInput() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        // date picker dialog
        datePickerDialog = DatePickerDialog(requireContext(), onDateSetListener, year, month, day)

        ageTextWatcher?.let { binding.inputField.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole field text on every change. setText from dateText also triggers
                // this, so a picked date is echoed through ageInputText as well.
                _ageInputSubject.onNext(binding.inputField.text.toString())
            }
        }
        ageTextWatcher = watcher
        binding.inputField.addTextChangedListener(watcher)
    }

    /**
     * DatePicker months and Calendar.set months are both zero-based, and the formatter prints a
     * one-based month: year 1990, month 2, day 5 gives "05/03/1990". The fixed locale keeps the
     * output independent of the device locale.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
        calendar.set(year, month, day)
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val formattedDate: String = sdf.format(calendar.time)
        _dateSelectedSubject.onNext(formattedDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomRadioDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SignInFormBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Returning true for KEYCODE_BACK stops the default dismissal and forwards the press
        // instead. Key down and key up both reach this listener, so one press emits two
        // timestamps.
        dialog!!.setOnKeyListener { di, i, event ->
            var consume = false
            if (i == KeyEvent.KEYCODE_BACK) {
                // Overriding on backpress behaviour
                _backPressSubject.onNext(System.currentTimeMillis())
                consume = true
            }
            consume
        }
    }

    override fun onStart() {
        super.onStart()
        AndroidLogger.logDebug(TAG, "${AgeVerificationPopupDialogFragment::class.java.simpleName} onStart")
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_STOP)

        setViewModelViewEvent()
        bindViewData()
        setupDateInput()
        setupTermsLink()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState)
    }

    private fun setupTermsLink() {
        val spannable = SpannableString(getString(R.string.date_of_birth_tandcs))
        val linkString = getString(R.string.tnc_terms_and_conditions)
        // The terms text must contain the link text; the span covers exactly that substring.
        val startIndexOfLink = spannable.indexOf(linkString)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                _termsClickSubject.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Runs after the default link styling, replacing only the colour with red.
                ds.color = Color.parseColor("#FF0000")
            }
        }, startIndexOfLink, startIndexOfLink + linkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.signupLabel.setLinksClickable(true)
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.signupLabel.setMovementMethod(LinkMovementMethod.getInstance())
        binding.signupLabel.setText(spannable, TextView.BufferType.SPANNABLE)
    }
}
