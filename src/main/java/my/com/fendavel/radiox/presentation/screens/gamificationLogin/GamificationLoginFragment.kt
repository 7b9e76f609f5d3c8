/*
 * Runs a spin-the-wheel login screen and a basic-details form by feeding view events into
 * GamificationLoginViewModel and drawing the state streams it sends back. Input reaches the view
 * model through the inputs object built in setViewModelViewEvent: RxBinding click streams, plus
 * three PublishSubjects fed by the deep-link handling in onResume, the per-field text watchers and
 * the clickable terms span. State comes back in bindViewData, where each stream is subscribed and
 * sent to a render method that updates the wheel, the images, the loading dialog, the form fields
 * and the error labels. The text watchers mark field errors locally and turn submit off, and each
 * valid edit pushes a fresh snapshot of the whole form. The lifecycle callbacks keep the wheel
 * view's exist flag, its sounds and its player in step with resume, pause and view destruction,
 * and switch the window's soft input mode.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin

import android.app.DatePickerDialog
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import app.databinding.FortuneWheelBinding2
import app.dialog.InflatedDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.LocalizedStrings
import app.adapters.UiHelper
import app.util.FormValidator

/**
 * The generic arguments tie the base fragment to this screen's view model and generated binding,
 * and createBinding below supplies that binding.
 */
class GamificationLoginFragment :
    BaseFragment<GamificationLoginViewModel, FortuneWheelBinding2>() {

    /**
     * Used only by showPrizesError as the log tag.
     */
    private val TAG = GamificationLoginFragment::class.java.canonicalName

    /**
     * onResume emits one DeeplinkModel here for each new-intent web link it handles, and
     * getDeeplink exposes it to the view model. A PublishSubject does not replay, so a value
     * emitted while nothing is subscribed is dropped.
     */
    private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()
    /**
     * emitBasicDetails feeds this subject each time a field watcher accepts a value, and
     * getAccountDetail exposes it.
     */
    private val basicDetailsSubject: PublishSubject<GamificationBasicUserDetailModel> =
        PublishSubject.create()
    /**
     * The onClick of the clickable terms span ticks this subject, and pressTermsOfService turns
     * each tick into a form snapshot.
     */
    private val termsClickSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Lazy, so one dialog instance is created on the first showLoading call and reused afterwards.
     * The isAdded check in showLoading therefore always refers to this same instance.
     */
    private val loadingDialog by lazy { InflatedDialogFragment() }

    /**
     * Assigned in setupDatePicker, which runs from onViewInit before the dobPicker click listener
     * that reads it is attached.
     */
    private lateinit var datePickerDialog: DatePickerDialog

    /**
     * Builds the inputs object whose getters each return a stream the view model subscribes to.
     * The Disposable from handleEvent goes into disposeBag, and a null viewModel skips all of this
     * wiring.
     */
    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val viewEvent = object : GamificationLoginViewModel.GamificationLoginInputs {
            // The start signal is the base class's appearsOnResume stream, used as it stands.
            override fun getStart(): Observable<Unit> {
                return appearsOnResume()
            }

            // Passes through the inherited quitButtonPressed stream. The view model answers it
            // through getShowQuitDialog.
            override fun getQuitConfirmed(): Observable<Unit> {
                return quitButtonPressed
            }

            // Raw login button taps, with no snapshot of the form attached.
            override fun getLoginClicked(): Observable<Unit> {
                return binding.layoutLogin.btnLogin.clicks()
            }

            // Two click sources feed one close stream.
            override fun getCloseClicks(): Observable<Unit> {
                // Both the pop-up back arrow and the close card send the same close event.
                return Observable.merge(
                    binding.ivPopUpBack.clicks(),
                    binding.layoutBasicDetails.cvClose.clicks()
                )
            }

            // Each tap on the terms link builds a snapshot from the field values current at that
            // moment, so the view model gets whatever the user has typed so far.
            override fun pressTermsOfService(): Observable<GamificationBasicUserDetailModel> {
                return termsClickSubject.map {
                    // checkedRadioButtonId is -1 when no radio is checked, which falls to the else
                    // branch and sends an empty gender.
                    val gender = when (binding.layoutBasicDetails.genderGroup.checkedRadioButtonId) {
                        R.id.maleRadio -> "male"
                        R.id.femaleRadio -> "female"
                        else -> ""
                    }
                    // The arguments are positional, so their order must match the model's
                    // constructor. The fixed "" and "-1" arguments are the same in every snapshot
                    // built in this file.
                    GamificationBasicUserDetailModel(
                        binding.layoutBasicDetails.etEmail.text.toString(),
                        binding.layoutBasicDetails.etName.text.toString(),
                        binding.layoutBasicDetails.etMobileNumber.text.toString(),
                        "",
                        "",
                        gender,
                        binding.layoutBasicDetails.etDOB.text.toString(),
                        binding.layoutBasicDetails.etICNumber.text.toString(),
                        "-1",
                        "-1",
                        binding.layoutBasicDetails.etAddress.text.toString(),
                        ""
                    )
                }
            }

            // Builds the same snapshot as pressTermsOfService. The fields are read inside map, so
            // each submit tap captures the values at tap time, not at subscription time.
            override fun clickSubmit(): Observable<GamificationBasicUserDetailModel> {
                return binding.layoutBasicDetails.btnSubmit.clicks().map {
                    val gender = when (binding.layoutBasicDetails.genderGroup.checkedRadioButtonId) {
                        R.id.maleRadio -> "male"
                        R.id.femaleRadio -> "female"
                        else -> ""
                    }
                    GamificationBasicUserDetailModel(
                        binding.layoutBasicDetails.etEmail.text.toString(),
                        binding.layoutBasicDetails.etName.text.toString(),
                        binding.layoutBasicDetails.etMobileNumber.text.toString(),
                        "",
                        "",
                        gender,
                        binding.layoutBasicDetails.etDOB.text.toString(),
                        binding.layoutBasicDetails.etICNumber.text.toString(),
                        "-1",
                        "-1",
                        binding.layoutBasicDetails.etAddress.text.toString(),
                        ""
                    )
                }
            }

            // Raw checkmark taps. The view model replies through getCheckMarkState, which
            // setCheckMark draws.
            override fun getCheckmarkClicks(): Observable<Unit> {
                return binding.layoutBasicDetails.checkmark.clicks()
            }

            // Exposes the subject that onResume feeds.
            override fun getDeeplink(): Observable<DeeplinkModel> {
                return deeplinkSubject
            }

            // Exposes the subject that emitBasicDetails feeds.
            override fun getAccountDetail(): Observable<GamificationBasicUserDetailModel> {
                return basicDetailsSubject
            }
        }

        viewModel?.handleEvent(viewEvent)?.addTo(disposeBag)
    }

    /**
     * Subscribes to every state stream of the view model and sends each value to the matching
     * render method.
     */
    override fun bindViewData() {
        super.bindViewData()
        // Returns before any subscription when there is no view model, so the !! on the next line
        // only runs when one is present.
        if (viewModel == null) return
        val buildState = viewModel!!.state
        // Gets a binding for the fragment's root view through DataBindingUtil and passes it to
        // every renderer below. The !! throws if bind returns null.
        val safeBinding = DataBindingUtil.bind<FortuneWheelBinding2>(requireView())!!

        // Every subscription in this method has an empty error handler except the prize stream. An
        // error on any of the others ends that stream with no visible effect, and all disposables
        // go to disposeBag.
        buildState.getWheelSetting()
            .subscribe({ applySpinAndWheelSetting(safeBinding, it) }, {})
            .addTo(disposeBag)

        buildState.getLoginImageUrl()
            .subscribe({ loadImage(safeBinding, it) }, {})
            .addTo(disposeBag)

        // Prize errors are the only state errors that get logged.
        buildState.getPrizes()
            .subscribe({ showPrizes(safeBinding, it) }, { showPrizesError(it) })
            .addTo(disposeBag)

        buildState.getLoading()
            .subscribe({ showLoading(it) }, {})
            .addTo(disposeBag)

        buildState.getToastMessage()
            .subscribe({ showToastMessage(it) }, {})
            .addTo(disposeBag)

        buildState.getBasicUserDetail()
            .subscribe({ showBasicUserDetail(safeBinding, it) }, {})
            .addTo(disposeBag)

        buildState.getBasicUserDetailError()
            .subscribe({ basicUserDetailsError(safeBinding, it) }, {})
            .addTo(disposeBag)

        buildState.getSubmitButtonEnabled()
            .subscribe({ updateSubmitEnabled(it) }, {})
            .addTo(disposeBag)

        // The emitted value is ignored, and every emission opens the quit dialog.
        buildState.getShowQuitDialog()
            .subscribe({ showQuitGame() }, {})
            .addTo(disposeBag)

        buildState.getCheckMarkState()
            .subscribe({ setCheckMark(safeBinding, it) }, {})
            .addTo(disposeBag)
    }

    /**
     * Turns the wheel on, makes the window draw edge to edge, then handles at most one pending
     * deep link.
     */
    override fun onResume() {
        super.onResume()
        // Paired with setViewExist(false) in onPause and onDestroyView, so the flag is true only
        // while the fragment is resumed.
        binding.wheelView.setViewExist(true)
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw under the status
        // bar, which the next statements make transparent.
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // setting status bar color to transparent
        requireActivity().window.statusBarColor = Color.TRANSPARENT
        // Pan mode holds while this screen is shown, and onDetach puts back ADJUST_RESIZE.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // handling deep links
        val data = rootActivity?.intent?.dataString
        // A link is handled only when the activity marks the intent as new and it carries a data
        // string. The flag is cleared before parsing, so coming back to this screen with the same
        // intent does not emit again.
        if(rootActivity?.isFromNewIntent() == true && !data.isNullOrEmpty()){
            rootActivity?.setFromNewIntent(false)
            val webLink = Uri.parse(data);
            // A URI with no host, opaque or not, returns without emitting a deeplink. The flag
            // above is already cleared, so that intent is not retried.
            if (webLink.host.isNullOrEmpty() || webLink.isOpaque) { // custom link
                return
            }
            // Every query parameter name maps to its first value, since getQueryParameter returns
            // the first match. For example, host h, path /p/q and query a=1&a=2 give host h,
            // segments [p, q] and a mapped to 1.
            val parameters = hashMapOf<String, String>()
            for (key in webLink.queryParameterNames) {
                parameters[key] = webLink.getQueryParameter(key) ?: ""
            }
            // The host check above guarantees the !! on host holds here.
            deeplinkSubject.onNext(
                DeeplinkModel(
                    webLink.host!!,
                    webLink.pathSegments,
                    parameters
                )
            )
        }
    }

    /**
     * Clears the exist flag and stops every wheel sound so no audio plays while the screen is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        binding.wheelView.setViewExist(false)
        binding.wheelView.stopAllSounds()
    }

    /**
     * Puts back ADJUST_RESIZE, undoing the pan mode set in onResume, before the base class
     * detaches.
     */
    override fun onDetach() {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDetach()
    }

    /**
     * Clears the exist flag and releases the wheel's player before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        binding.wheelView.setViewExist(false)
        binding.wheelView.releasePlayer()
        super.onDestroyView()
    }

    /**
     * Sets up the date picker, then the field watchers, then the terms link, and after that the
     * details toggle and all localized labels.
     */
    override fun onViewInit() {
        super.onViewInit()
        setupDatePicker()
        attachFieldValidators()
        setupTermsLink()

        // Flips the details section between GONE and VISIBLE. Any state other than GONE, INVISIBLE
        // included, counts as shown and becomes GONE.
        binding.layoutBasicDetails.detailsToggle.setOnClickListener {
            if (binding.layoutBasicDetails.detailsLayout.visibility == View.GONE) {
                binding.layoutBasicDetails.detailsLayout.visibility = View.VISIBLE
            } else {
                binding.layoutBasicDetails.detailsLayout.visibility = View.GONE
            }
        }

        // Label and hint texts come from LocalizedStrings, not from resource strings. The error
        // texts in basicUserDetailsError come from R.string instead.
        binding.caption.text = LocalizedStrings.getBackLabel()
        binding.layoutLogin.howToPlayText.text =
            LocalizedStrings.getHowToPlayLabel()
        binding.layoutLogin.btnLogin.text = LocalizedStrings.getLoginToPlay()
        binding.layoutBasicDetails.fillDetailsText.text =
            LocalizedStrings.getFillDetailsMessage()
        binding.layoutBasicDetails.nameLabel.text = LocalizedStrings.getNameHint()
        binding.layoutBasicDetails.emailLabel.text = LocalizedStrings.getEmailLabel()
        binding.layoutBasicDetails.icLabel.text = LocalizedStrings.getIdNumberLabel()
        binding.layoutBasicDetails.birthDateLabel.text = LocalizedStrings.getBirthDateLabel()
        binding.layoutBasicDetails.genderLabel.text = LocalizedStrings.getGenderLabel()
        binding.layoutBasicDetails.maleRadio.text = LocalizedStrings.getMaleLabel()
        binding.layoutBasicDetails.femaleRadio.text = LocalizedStrings.getFemaleLabel()
        binding.layoutBasicDetails.mobileLabel.text = LocalizedStrings.getMobileLabel()
        binding.layoutBasicDetails.addressLabel.text = LocalizedStrings.getAddressLabel()
        binding.layoutBasicDetails.btnSubmit.text = LocalizedStrings.getSubmitLabel()
        binding.layoutBasicDetails.etAddress.hint = LocalizedStrings.getAddressHint()
        binding.layoutBasicDetails.redeemNote.text = LocalizedStrings.getRedeemNote()
        binding.layoutBasicDetails.etName.hint = LocalizedStrings.name()
    }

    /**
     * Each setting is applied only when its string is not empty, so an empty value leaves the
     * layout's default. backgroundColor must be in a format Color.parseColor accepts, or that call
     * throws.
     */
    private fun applySpinAndWheelSetting(
        binding: FortuneWheelBinding2,
        spinAndWheelViewSetting: SpinAndWheelViewSetting
    ) {
        if(spinAndWheelViewSetting.backgroundColor.isNotEmpty()) {
            binding.rootLayout.setBackgroundColor(
                Color.parseColor(
                    spinAndWheelViewSetting.backgroundColor
                )
            )
        }
        if(spinAndWheelViewSetting.logoUrl.isNotEmpty()) {
            // Sets the layout variable subtitle, and the layout's binding expression decides how
            // it renders.
            binding.subtitle = spinAndWheelViewSetting.logoUrl
        }
        if(spinAndWheelViewSetting.backgroundUrl.isNotEmpty()) {
            // Loads the background image into binding.icon, using the root activity's base context
            // when there is one and the fragment context otherwise.
            Glide
                .with(rootActivity?.baseContext ?: requireContext())
                .load(spinAndWheelViewSetting.backgroundUrl)
                .into(binding.icon)
        }
    }

    /**
     * An empty URL leaves the login background image as it was.
     */
    private fun loadImage(binding: FortuneWheelBinding2, url: String) {
        if (url.isNotEmpty()) {
            Glide
                .with(rootActivity?.baseContext ?: requireContext())
                .load(url)
                .into(binding.layoutLogin.backgroundImage)
        }
    }

    /**
     * Passes the whole prize list to the wheel view in one call.
     */
    private fun showPrizes(binding: FortuneWheelBinding2, prizes: List<Prize>) {
        binding.wheelView.setData(prizes)
    }

    private fun showPrizesError(error: Throwable) {
        // A null error message is logged as an empty string.
        AndroidLogger.logError(TAG, error.message ?: "")
    }

    /**
     * Dismissing first when the dialog is already added stops the same instance being shown twice.
     * For example, true then true shows the dialog, then dismisses it and shows it again, while
     * false dismisses it. While shown, the dialog cannot be cancelled by the user.
     */
    private fun showLoading(loading: Boolean) {
        if (loadingDialog.isAdded) {
            loadingDialog.dismiss()
        }
        if(loading) {
            loadingDialog.show(
                requireActivity().supportFragmentManager,
                "loading"
            )
            loadingDialog.isCancelable = false
        } else {
            loadingDialog.dismiss()
        }
    }

    /**
     * Shows each message as a short toast with the fragment context.
     */
    private fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The picker reports a zero-based month, and updateDateOfBirth hands it to Calendar, which
     * also counts months from zero.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            updateDateOfBirth(
                datePicker,
                year,
                month,
                day
            )
        }

    /**
     * Switches the screen to the form by hiding binding.group and showing the bottom divider, then
     * prefills the fields unless the model equals EMPTY.
     */
    private fun showBasicUserDetail(
        binding: FortuneWheelBinding2,
        userDetailModel: GamificationBasicUserDetailModel
    ) {
        UiHelper.setVisibilityState(binding.group, false)
        UiHelper.setVisibilityState(binding.bottomDivider, true)

        if (userDetailModel != GamificationBasicUserDetailModel.EMPTY) {
            // Each setText fires that field's text watcher. A valid prefilled value makes the
            // watcher emit a snapshot through emitBasicDetails, and an empty or invalid one shows
            // its error and turns submit off.
            binding.layoutBasicDetails.etName.setText(userDetailModel.displayName)
            binding.layoutBasicDetails.etEmail.setText(userDetailModel.email)
            binding.layoutBasicDetails.etDOB.setText(userDetailModel.dateOfBirth)
            binding.layoutBasicDetails.etICNumber.setText(userDetailModel.icNo)
            binding.layoutBasicDetails.etMobileNumber.setText(userDetailModel.contactNo)
            binding.layoutBasicDetails.etAddress.setText(userDetailModel.address)

            // Any gender other than "male", the empty string included, checks the female radio.
            if (userDetailModel.gender == "male") {
                binding.layoutBasicDetails.maleRadio.isChecked = true
            } else {
                binding.layoutBasicDetails.femaleRadio.isChecked = true
            }
        }
    }

    /**
     * Marks one field per emission with the error outline and a message from resources. Null and
     * any error not listed here do nothing, and no branch clears an error; the field's text
     * watcher clears it on the next valid edit.
     */
    private fun basicUserDetailsError(
        binding: FortuneWheelBinding2,
        basicUserDetailErrors: GamificationBasicUserDetailError?
    ) {

        when (basicUserDetailErrors) {
            GamificationBasicUserDetailError.NAME_REQUIRED -> {
                binding.layoutBasicDetails.etName.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.nameError.setText(R.string.label_error_required)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.nameError, true)
            }
            GamificationBasicUserDetailError.EMAIL_REQUIRED -> {
                binding.layoutBasicDetails.etEmail.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.emailError.setText(R.string.label_error_required)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.emailError, true)
            }
            GamificationBasicUserDetailError.INVALID_EMAIL -> {
                binding.layoutBasicDetails.etEmail.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.emailError.setText(R.string.label_invalid_format)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.emailError, true)
            }
            GamificationBasicUserDetailError.IC_NO_REQUIRED -> {
                binding.layoutBasicDetails.etICNumber.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.icError.setText(R.string.label_error_required)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.icError, true)
            }
            GamificationBasicUserDetailError.INVALID_IC_NO -> {
                binding.layoutBasicDetails.etICNumber.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.icError.setText(R.string.label_invalid_format)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.icError, true)
            }
            // Date-of-birth errors outline dobBox instead of the edit text itself.
            GamificationBasicUserDetailError.DOB_REQUIRED -> {
                UiHelper.setVisibilityState(binding.layoutBasicDetails.dobError, true)
                binding.layoutBasicDetails.dobBox.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.edit_text_outlined_error
                )
                binding.layoutBasicDetails.dobError.setText(R.string.label_error_required)
            }
            GamificationBasicUserDetailError.INVALID_DOB -> {
                UiHelper.setVisibilityState(binding.layoutBasicDetails.dobError, true)
                binding.layoutBasicDetails.dobBox.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.edit_text_outlined_error
                )
                binding.layoutBasicDetails.dobError.setText(R.string.label_invalid_format)
            }
            GamificationBasicUserDetailError.CONTACT_NO_REQUIRED -> {
                binding.layoutBasicDetails.etMobileNumber.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.mobileError.setText(R.string.label_error_required)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.mobileError, true)
            }
            GamificationBasicUserDetailError.INVALID_PHONE -> {
                binding.layoutBasicDetails.etMobileNumber.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.mobileError.setText(R.string.label_invalid_format)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.mobileError, true)
            }
            GamificationBasicUserDetailError.ADDRESS_REQUIRED -> {
                binding.layoutBasicDetails.etAddress.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_outlined_error)

                binding.layoutBasicDetails.addressError.setText(R.string.label_error_required)
                UiHelper.setVisibilityState(binding.layoutBasicDetails.addressError, true)
            }
            else -> {}
        }
    }

    /**
     * Writes whatever the view model's submit stream sends. The watchers also call
     * setSubmitEnabled(false), so whichever writes last decides the button state.
     */
    private fun updateSubmitEnabled(enabled: Boolean) {
        setSubmitEnabled(enabled)
    }

    /**
     * Opens the base class's gamification dialog on its quit-and-discard screen.
     */
    private fun showQuitGame() {
        this.showGamificationDialog(GamificationDialogScreen.QUIT_DISCARD_INFORMATION)
    }

    /**
     * Swaps the checkbox image between the checked and blank drawables and keeps no state of its
     * own.
     */
    private fun setCheckMark(binding: FortuneWheelBinding2, isChecked:Boolean) {
        val drawable  = if(isChecked) {
            ContextCompat.getDrawable(requireContext(), R.drawable.check_box_checked)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.check_box_blank)
        }
        binding.layoutBasicDetails.checkmark.setImageDrawable(drawable)
    }

    /**
     * Inflates the layout with no parent view.
     */
    override fun createBinding(inflater: LayoutInflater): FortuneWheelBinding2 {
        return FortuneWheelBinding2.inflate(inflater)
    }

    /**
     * Makes only the terms label inside the consent text clickable, and each tap ticks
     * termsClickSubject.
     */
    private fun setupTermsLink() {
        val linkText = SpannableString(LocalizedStrings.getConsentText())
        val termsText = LocalizedStrings.getTermsLabel()

        // The consent text must contain the terms label. Otherwise indexOf returns -1, the span
        // range starts at -1, and setSpan throws.
        val start = linkText.indexOf(termsText)
        val end = start + termsText.length

        linkText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                termsClickSubject.onNext(Unit)
            }

            // super applies the link color and underline, and the next line replaces only the
            // color, so the underline stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1CD6FF") // Set your desired color
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what passes taps on the text to the ClickableSpan; without it
        // onClick never runs.
        binding.layoutBasicDetails.termsText.linksClickable = true
        binding.layoutBasicDetails.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.layoutBasicDetails.termsText.setText(linkText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Builds one date dialog that opens on today's date and reuses it for every tap, so it keeps
     * the date last chosen in it.
     */
    private fun setupDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        datePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            year,
            month,
            day
        )
        binding.layoutBasicDetails.dobPicker.setOnClickListener {
            datePickerDialog.show()
        }
    }

    /**
     * Writes the picked date into etDOB, and that setText runs the DOB watcher, which checks the
     * text with FormValidator.isValidDate.
     */
    private fun updateDateOfBirth(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Only the date fields of the current time are replaced, and the format below prints no
        // time fields.
        val myCalendar = Calendar.getInstance()
        myCalendar[Calendar.YEAR] = year
        myCalendar[Calendar.MONTH] = monthOfYear
        myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // For example, year 1990, monthOfYear 0 and dayOfMonth 5 format as 05/01/1990, because
        // Calendar months start at zero and dd and MM pad to two digits. Locale.ENGLISH keeps the
        // digits ASCII whatever the device locale.
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        binding.layoutBasicDetails.etDOB.setText(sdf.format(myCalendar.time))
    }

    /**
     * Reads every field at call time, so a snapshot sent after one field turns valid still holds
     * the current, possibly empty or invalid, values of the others.
     */
    private fun emitBasicDetails() {
        val gender = when (binding.layoutBasicDetails.genderGroup.checkedRadioButtonId) {
            R.id.maleRadio -> "male"
            R.id.femaleRadio -> "female"
            else -> ""
        }
        basicDetailsSubject.onNext(
            GamificationBasicUserDetailModel(
                binding.layoutBasicDetails.etEmail.text.toString(),
                binding.layoutBasicDetails.etName.text.toString(),
                binding.layoutBasicDetails.etMobileNumber.text.toString(),
                "",
                "",
                gender,
                binding.layoutBasicDetails.etDOB.text.toString(),
                binding.layoutBasicDetails.etICNumber.text.toString(),
                "-1",
                "-1",
                binding.layoutBasicDetails.etAddress.text.toString(),
                ""
            )
        )
    }

    /**
     * Each field's watcher runs the same steps: empty shows the required message, a failed format
     * check shows the invalid-format message, and both outline the field and turn submit off. A
     * value that passes clears the error and outline and calls emitBasicDetails. No watcher turns
     * submit back on; only the view model's submit stream does that.
     */
    private fun attachFieldValidators() {
        binding.layoutBasicDetails.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Name is checked only for emptiness.
                if (binding.layoutBasicDetails.etName.text.toString().isEmpty()) {
                    binding.layoutBasicDetails.nameError.setText(LocalizedStrings.required())
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.nameError, true)
                    binding.layoutBasicDetails.etName.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.nameError, false)
                    binding.layoutBasicDetails.etName.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined
                    )
                    emitBasicDetails()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.layoutBasicDetails.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The checks run in order: empty, then no match for Constants.emailPattern, then
                // any whitespace. The whitespace check catches values the pattern accepts that
                // still contain a space, tab or line break.
                if (binding.layoutBasicDetails.etEmail.text.toString().isEmpty()) {
                    binding.layoutBasicDetails.emailError.text = LocalizedStrings.required()
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.emailError, true)
                    binding.layoutBasicDetails.etEmail.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)

                } else if (!binding.layoutBasicDetails.etEmail.text.toString()
                        .matches(Constants.emailPattern.toRegex())
                ) {
                    binding.layoutBasicDetails.emailError.text = LocalizedStrings.getInvalidFormatMessage()
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.emailError, true)
                    binding.layoutBasicDetails.etEmail.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else if (binding.layoutBasicDetails.etEmail.text.toString()
                        .matches(".*\\s.*".toRegex())
                ) {
                    binding.layoutBasicDetails.emailError.text =
                        LocalizedStrings.getInvalidFormatMessage()
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.emailError, true)
                    binding.layoutBasicDetails.etEmail.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.emailError, false)
                    binding.layoutBasicDetails.etEmail.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined
                    )
                    emitBasicDetails()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.layoutBasicDetails.etICNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Format rules for the IC number live in FormValidator.isValidIcNumber.
                if (binding.layoutBasicDetails.etICNumber.text.toString().isEmpty()) {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.icError, true)
                    binding.layoutBasicDetails.icError.setText(LocalizedStrings.required())
                    binding.layoutBasicDetails.etICNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else if (!FormValidator.isValidIcNumber(binding.layoutBasicDetails.etICNumber.text.toString())) {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.icError, true)
                    binding.layoutBasicDetails.icError.text =
                        LocalizedStrings.getInvalidFormatMessage()
                    binding.layoutBasicDetails.etICNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.icError, false)
                    binding.layoutBasicDetails.etICNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined
                    )
                    emitBasicDetails()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.layoutBasicDetails.etDOB.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs both for typed text and for text written by updateDateOfBirth, so a picked
                // date also goes through FormValidator.isValidDate.
                if (binding.layoutBasicDetails.etDOB.text.toString().isEmpty()) {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.dobError, true)
                    binding.layoutBasicDetails.dobError.setText(LocalizedStrings.required())
                    binding.layoutBasicDetails.dobBox.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else if (!FormValidator.isValidDate(binding.layoutBasicDetails.etDOB.text.toString())) {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.dobError, true)
                    binding.layoutBasicDetails.dobError.text =
                        LocalizedStrings.getInvalidFormatMessage()
                    binding.layoutBasicDetails.dobBox.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.dobError, false)
                    binding.layoutBasicDetails.dobBox.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined
                    )
                    emitBasicDetails()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.layoutBasicDetails.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.layoutBasicDetails.etMobileNumber.hasFocus()
                // For example, 012345678 has 9 characters and passes, 01234567 has 8 and
                // 01234567890 has 11, and both of those fail. Only the length is checked, not the
                // kind of characters.
                if (binding.layoutBasicDetails.etMobileNumber.text.toString().isEmpty()) {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.mobileError, true)
                    binding.layoutBasicDetails.mobileError.setText(LocalizedStrings.required())
                    binding.layoutBasicDetails.etMobileNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else if (binding.layoutBasicDetails.etMobileNumber.text.toString().length !in 9..10) {
                    // a valid number has 9 or 10 characters
                    binding.layoutBasicDetails.mobileError.text =
                        LocalizedStrings.getInvalidFormatMessage()
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.mobileError, true)
                    binding.layoutBasicDetails.etMobileNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.mobileError, false)
                    binding.layoutBasicDetails.etMobileNumber.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined
                    )
                    emitBasicDetails()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding.layoutBasicDetails.etAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Address is checked only for emptiness.
                if (binding.layoutBasicDetails.etAddress.text.toString().isEmpty()) {
                    binding.layoutBasicDetails.addressError.setText(LocalizedStrings.required())
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.addressError, true)
                    binding.layoutBasicDetails.etAddress.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined_error
                    )
                    setSubmitEnabled(false)
                } else {
                    UiHelper.setVisibilityState(binding.layoutBasicDetails.addressError, false)
                    binding.layoutBasicDetails.etAddress.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.edit_text_outlined
                    )
                    emitBasicDetails()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * Only writes isEnabled on the submit button. Calls from the watchers and from the view
     * model's stream overwrite each other.
     */
    private fun setSubmitEnabled(value: Boolean) {
        binding.layoutBasicDetails.btnSubmit.isEnabled = value
    }
}
