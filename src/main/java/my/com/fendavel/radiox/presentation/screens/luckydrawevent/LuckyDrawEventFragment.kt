/*
 * Drives a lucky-draw registration screen. User edits to the name, email, IC number, phone and
 * terms fields are pushed into subjects, and onStartSetup hands these subjects to the view model
 * as its event streams. bindViewData subscribes to the view model's outputs to switch between the
 * form, profile card, completed and error layouts, and to show per-field validation errors. Text
 * watchers reformat the IC number and keep a leading plus on the phone number before emitting. The
 * window soft-input mode is set to pan while resumed and to resize on detach, and a tooltip on the
 * profile card image is shown on resume and dismissed on pause.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent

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
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.LuckyDrawEventBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfoValidationResult
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks
import tooltip.TooltipHelper
import app.adapters.UiHelper
import app.util.FormValidator

/**
 * A fragment built on BaseFragment with the lucky draw view model and generated binding;
 * createBinding supplies the inflated layout that every other method reads through binding, and
 * all subscriptions are added to disposeBag.
 */
class LuckyDrawEventFragment :
    BaseFragment<LuckyDrawEventViewModel, LuckyDrawEventBinding>() {

    /**
     * Local record of the terms checkbox; only the click listener in onViewInit changes it, so a
     * value pushed by the view model's tncChecked output updates the checkbox but not this field.
     */
    private var tncAccepted = false
    /**
     * These subjects bridge view callbacks to the view model; a PublishSubject keeps no past
     * value, so anything emitted before bindViewEvents subscribes is not delivered.
     */
    private val tncAcceptedSubject = PublishSubject.create<Boolean>()
    private val nameSubject = PublishSubject.create<String>()
    private val emailSubject = PublishSubject.create<String>()
    private val phoneSubject = PublishSubject.create<String>()
    private val icNumberSubject = PublishSubject.create<String>()
    private val termsClickSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): LuckyDrawEventBinding =
        LuckyDrawEventBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()
        // If getViewModel returns null, no output is observed and the screen stays as inflated.
        getViewModel()
            ?.outputs()
            ?.let { outputs ->
                outputs.state().subscribe { state ->
                    UiHelper.setVisibilityState(binding.formLayout.root, state is LuckyDrawEventViewModel.LuckyDrawState.IdleState)
                    UiHelper.setVisibilityState(binding.profileCard.root, state is LuckyDrawEventViewModel.LuckyDrawState.ReadyState)
                    UiHelper.setVisibilityState(binding.completedLayout.root, state is LuckyDrawEventViewModel.LuckyDrawState.PendingState)
                    UiHelper.setVisibilityState(binding.errorLayout.root, false)

                    when (state) {
                        is LuckyDrawEventViewModel.LuckyDrawState.ReadyState -> {
                            binding.profileCard.apply {

                                // In the card, the name, email and phone go into views named
                                // duration, title and time, and the IC number is passed through
                                // formatIcNumber for display.
                                val userInfo = state.userInfo

                                durationText.text = userInfo.name
                                titleText.text = userInfo.email
                                timeText.text = userInfo.phoneNo
                                subtitleText.text = FormValidator.formatIcNumber(userInfo.icNo)

                                // The Ready state carries two images: the profile image goes into
                                // thumbnailImage, and the map image goes into iconImage, which is
                                // also the tooltip anchor in onResume.
                                GlideImageLoaderProvider.imageLoader.displayImage(state.profileImage, thumbnailImage)
                                GlideImageLoaderProvider.imageLoader.displayImage(state.mapImage, iconImage)
                            }
                        }
                        is LuckyDrawEventViewModel.LuckyDrawState.PendingState -> {
                            binding.completedLayout.apply {
                                // The greeting string is a format template filled with the user's
                                // name; if the fragment has no context, the text is set to null.
                                subtitleText.text = context?.getString(R.string.lucky_draw_completed_name_greeting)?.format(state.userInfo.name)

                                GlideImageLoaderProvider.imageLoader.displayImage(state.profileImage, iconImage)
                            }
                        }

                        else -> {
                            // no-op
                        }
                    }

                    // Scrolls back to the top after every state so the newly shown layout starts
                    // at its beginning.
                    binding.scrollView.scrollTo(0, 0)

                }.addTo(disposeBag)

                outputs.validationResult().subscribe {
                    // Each emission carries one field's result; see showValidationResult for how
                    // it is drawn.
                    showValidationResult(it)
                }.addTo(disposeBag)

                outputs.loading().subscribe {
                    UiHelper.setVisibilityState(binding.progressBar, it, true)
                }.addTo(disposeBag)

                outputs.loading().subscribe {
                    UiHelper.setVisibilityState(binding.progressBar, it, true)
                }.addTo(disposeBag)

                outputs.imageResult().subscribe {
                    // Any image result replaces the content with the error layout.
                    UiHelper.setVisibilityState(binding.formLayout.root, false)
                    UiHelper.setVisibilityState(binding.profileCard.root, false)
                    UiHelper.setVisibilityState(binding.completedLayout.root, false)
                    UiHelper.setVisibilityState(binding.errorLayout.root, true)

                    // The message depends on the result type. A failure uses its own message, or
                    // the generic error when that is null. A placeholder uses the no-internet
                    // text, and a loaded image uses the generic error text.
                    val message = when (it) {
                        is LuckyDrawEventViewModel.ImageResult.ImageLoaded -> getString(R.string.lucky_draw_generic_error)
                        is LuckyDrawEventViewModel.ImageResult.ImageFailed -> it.message
                            ?: getString(R.string.lucky_draw_generic_error)

                        is LuckyDrawEventViewModel.ImageResult.ImagePlaceholder -> getString(R.string.lucky_draw_no_internet)

                    }
                    binding.errorLayout.apply {
                        GlideImageLoaderProvider.imageLoader.displayImage(it.imageUrl, imageView)
                        messageText.text = message
                    }

                }.addTo(disposeBag)

                outputs.tncChecked().subscribe {
                    // Redraws the checkbox from the view model; see tncAccepted for why the local
                    // field is not updated.
                    binding.formLayout.setTncChecked(it)
                }.addTo(disposeBag)

                outputs.userInfo().subscribe {
                    // setText on these inputs fires the text watchers installed in onViewInit, so
                    // restored values flow back into the subjects, and the IC and phone values are
                    // reformatted as if typed.
                    binding.formLayout.apply {
                        nameInput.setText(it.name)
                        emailInput.setText(it.email)
                        icNoInput.setText(it.icNo)
                        phoneInput.setText(it.phoneNo)
                    }
                }.addTo(disposeBag)
            }
    }

    override fun onStartSetup() {
        super.onStartSetup()

        getViewModel()?.bindViewEvents(
            object : LuckyDrawEventViewModel.LuckyDrawEventViewEvents {
                override fun nameInput(): Observable<String> = nameSubject
                override fun emailInput(): Observable<String> = emailSubject
                override fun termsToggles(): Observable<Boolean> = tncAcceptedSubject
                override fun backPresses(): Observable<Unit> = backButtonPressed().map { Unit }
                override fun icNoInput(): Observable<String> = icNumberSubject
                override fun termsClicks(): Observable<Unit> = termsClickSubject
                override fun retryClicks(): Observable<Unit> = binding.errorLayout.retryButton.clicks()
                override fun phoneInput(): Observable<String> = phoneSubject
                override fun connectivityChanges(): Observable<Boolean> = observeNetworkConnected()

            }
        )?.addTo(disposeBag)

    }

    override fun onViewInit() {
        super.onViewInit()
        setUpLuckyDrawUserInfoValidation()

        setUpTermsLink()

        binding.formLayout.tncCheckbox.setOnClickListener {
            // Flips the local value, redraws the checkbox through setTncChecked and emits the new
            // value. Accepting hides the terms error shown for ACCEPT_TNC, while unchecking leaves
            // it hidden until the view model reports that result again.
            tncAccepted = !tncAccepted
            binding.formLayout.setTncChecked(tncAccepted)
            tncAcceptedSubject.onNext(tncAccepted)

            if (tncAccepted) UiHelper.setVisibilityState(binding.formLayout.tncErrorText, false)
        }
    }

    override fun onDetach() {
        // Sets resize mode because onResume switched the activity's window to pan, and that window
        // is shared beyond this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDetach()
    }

    private fun setUpLuckyDrawUserInfoValidation() {
        binding.formLayout.nameInput.addTextChangedListener(object : TextWatcher{
           override fun afterTextChanged(text: Editable?) {
               // Emits the full current text on every edit; the Editable argument is ignored and
               // the field is read again.
               nameSubject.onNext(binding.formLayout.nameInput.text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.formLayout.emailInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
                // Same pattern as the name field: the whole email text is re-read and emitted
                // after each change.
                emailSubject.onNext(binding.formLayout.emailInput.text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Last IC text seen by the watcher below; the closure captures it and keeps it for as long
        // as that watcher exists.
        var icNumber = ""

        binding.formLayout.icNoInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
                // Emits the raw text first; if reformatting follows, setText re-enters this method
                // and emits the formatted text as well.
                icNumberSubject.onNext(binding.formLayout.icNoInput.text.toString())

                // Reformat while typing; when characters are deleted, only remember the shorter text
                val nricText = binding.formLayout.icNoInput.text.toString()
                // The inequality check stops recursion: after setText(icNumber), the re-entered
                // call sees text equal to icNumber and does nothing more. An empty field is
                // skipped and leaves icNumber unchanged, so after clearing, the first character
                // typed is shorter than the stored text and is stored unformatted.
                if(nricText.isNotEmpty() && icNumber != nricText) {
                    // Shorter text means a deletion. For example, with a stored length of 8 and a
                    // new length of 7, the seven characters are stored and not reformatted, so
                    // deleting a character the formatter inserted is not immediately undone.
                    if(icNumber.length > nricText.length) {
                        icNumber = nricText
                    } else {
                        icNumber = FormValidator.formatIcNumber(nricText)
                        binding.formLayout.icNoInput.apply {
                            setText(icNumber)
                            // setText replaces the content, so the cursor is moved to the end to
                            // keep typing appending.
                            setSelection(icNumber.length)
                        }
                    }
                }

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.formLayout.phoneInput.run {
            // The watcher gets the fragment so it can push normalised text to phoneSubject.
            this.addTextChangedListener(PhoneNumberWatcher(this, this@LuckyDrawEventFragment))
            // On both gaining and losing focus, the cursor is moved to the end of the text.
            this.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                this.setSelection(this.text.length)
            }
        }
    }

    private fun setUpTermsLink() {
        val termsText = SpannableString(getString(R.string.lucky_draw_terms_text))
        val termsLabel = getString(R.string.lucky_draw_user_info_tnc_highlighted)
        // startIndex is the first occurrence of the highlighted label within the full terms text,
        // and the span covers exactly that label's length.
        val startIndex = termsText.indexOf(termsLabel, 0)

        termsText.setSpan(object : ClickableSpan() {
            override fun onClick(tv: View) {
                termsClickSubject.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Colours the link with the tertiary colour resource and removes the underline
                // every time the span is drawn.
                ds.color = requireContext().getColor(R.color.tertiary)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + termsLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.formLayout.tncText.apply {
            setLinksClickable(true)
            // LinkMovementMethod routes touches on the text to the ClickableSpan; without it,
            // onClick is not called.
            movementMethod = LinkMovementMethod.getInstance()
            setText(termsText, TextView.BufferType.SPANNABLE)
        }

    }

    /**
     * Maps each result to one field. A valid result hides that field's error and applies the
     * background_rounded_2 background. A required or invalid result sets the matching message,
     * shows it and applies background_rounded_3. ACCEPT_TNC only shows the terms error, and any
     * other value is ignored.
     */
    private fun showValidationResult(result: LuckyDrawUserInfoValidationResult) {
        when (result) {
            LuckyDrawUserInfoValidationResult.NAME_VALID -> {
                UiHelper.setVisibilityState(binding.formLayout.nameError, false)
                binding.formLayout.nameInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_2)
            }
            LuckyDrawUserInfoValidationResult.NAME_REQUIRED -> {
                binding.formLayout.nameError.setText(R.string.lucky_draw_field_error)
                UiHelper.setVisibilityState(binding.formLayout.nameError, true)
                binding.formLayout.nameInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }
            LuckyDrawUserInfoValidationResult.EMAIL_VALID -> {
                UiHelper.setVisibilityState(binding.formLayout.emailError, false)
                binding.formLayout.emailInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_2)
            }
            LuckyDrawUserInfoValidationResult.EMAIL_REQUIRED -> {
                binding.formLayout.emailError.setText(R.string.lucky_draw_field_error)
                UiHelper.setVisibilityState(binding.formLayout.emailError, true)
                binding.formLayout.emailInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }
            LuckyDrawUserInfoValidationResult.EMAIL_INVALID -> {
                binding.formLayout.emailError.setText(R.string.lucky_draw_invalid_email)
                UiHelper.setVisibilityState(binding.formLayout.emailError, true)
                binding.formLayout.emailInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }

            LuckyDrawUserInfoValidationResult.IC_NO_VALID -> {
                UiHelper.setVisibilityState(binding.formLayout.icNoError, false)
                binding.formLayout.icNoInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_2)
            }
            LuckyDrawUserInfoValidationResult.IC_NO_REQUIRED -> {
                binding.formLayout.icNoError.setText(R.string.lucky_draw_field_error)
                UiHelper.setVisibilityState(binding.formLayout.icNoError, true)
                binding.formLayout.icNoInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }
            LuckyDrawUserInfoValidationResult.IC_NO_INVALID -> {
                binding.formLayout.icNoError.setText(R.string.lucky_draw_invalid_ic_no)
                UiHelper.setVisibilityState(binding.formLayout.icNoError, true)
                binding.formLayout.icNoInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }
            LuckyDrawUserInfoValidationResult.PHONE_NO_VALID -> {
                UiHelper.setVisibilityState(binding.formLayout.phoneError, false)
                binding.formLayout.phoneInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_2)
            }
            LuckyDrawUserInfoValidationResult.PHONE_NO_REQUIRED -> {
                UiHelper.setVisibilityState(binding.formLayout.phoneError, true)
                binding.formLayout.phoneError.setText(R.string.lucky_draw_field_error)
                binding.formLayout.phoneInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }
            LuckyDrawUserInfoValidationResult.PHONE_NO_INVALID -> {
                binding.formLayout.phoneError.setText(R.string.lucky_draw_invalid_phone)
                UiHelper.setVisibilityState(binding.formLayout.phoneError, true)
                binding.formLayout.phoneInput.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.background_rounded_3)
            }

            LuckyDrawUserInfoValidationResult.ACCEPT_TNC -> {
                UiHelper.setVisibilityState(binding.formLayout.tncErrorText, true)
            }

            else -> {
            }
        }
    }

    override fun onPause() {
        // The tooltip is built as not cancelable and not dismissed on outside taps, so it is
        // dismissed here by its target before the fragment pauses.
        TooltipHelper.dismiss(binding.profileCard.iconImage)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Pan mode applies while the fragment is visible; onDetach switches the window to resize.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // A new tooltip is built and shown on every resume, anchored to the profile card's icon
        // image.
        TooltipHelper.Builder(requireActivity())
            .target(binding.profileCard.iconImage)
            .cancelable(false)
            .dismissOnOutside(false)
            .show()
    }

    // Keeps a single leading "+" in front of the phone number
    class PhoneNumberWatcher(private val editText: EditText, private val fragment: LuckyDrawEventFragment) : TextWatcher {
        /**
         * Normalises the text to a single leading plus. Text with a misplaced or repeated plus,
         * such as "12+3" or "+1+2", becomes "+123" or "+12". Text with no plus, including empty
         * text, gets one prepended, so "12" becomes "+12" and an empty field becomes "+". setText
         * re-enters this method, and the second pass finds the text already normalised and changes
         * nothing, so the recursion ends.
         */
        override fun afterTextChanged(editable: Editable?) {
            val text = editText.text.toString()
            if (text.isNotEmpty() && text.contains("+")) {
                if (!text.startsWith("+") || text.lastIndexOf("+") > 0) {
                    editText.setText("+${text.replace("+", "")}")
                }
            } else {
                editText.setText("+${text}")
                // Puts the cursor directly after the inserted plus sign.
                editText.setSelection(1)
            }

            // Emits after normalising; when setText ran, the nested call has already emitted the
            // same text, so the subject receives it twice.
            fragment.phoneSubject.onNext(editText.text.toString())
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }
}
