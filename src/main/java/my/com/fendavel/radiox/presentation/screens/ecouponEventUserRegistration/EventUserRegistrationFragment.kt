package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration

import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.adapters.UiHelper
import app.databinding.EventUserRegistrationBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.EventUserInfo
import my.com.fendavel.radiox.core.models.EventUserInfoError
import my.com.fendavel.radiox.core.models.EventUserInfoIdType
import my.com.fendavel.radiox.core.models.OtpState
import my.com.fendavel.radiox.presentation.commons.view.OtpCallback
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

/**
 * Event registration form: the user's details, a one-time code sent to the phone number, the
 * consent tick (icon) and submit. Name formEditText1e4, email 1d4, id number 1dc with its type in
 * the spinner, date of birth 1d1, gender in the radio group, phone formLayoutEditText1e1; the code
 * is requested with formButtonC0 and typed in formOtpTextView1e9; formButtonC8 submits.
 */
class EventUserRegistrationFragment : BaseFragment<EventUserRegistrationViewModel, EventUserRegistrationBinding>() {

    private val dismissSubject = PublishSubject.create<Unit>()
    private val credentialsSubject = PublishSubject.create<Pair<String, String>>()

    override fun createBinding(inflater: LayoutInflater): EventUserRegistrationBinding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_event_user_registration, null, false)

    private fun userInfo(): EventUserInfo {
        val idType = EventUserInfoIdType.values()[binding.formSpinner1dd.selectedItemPosition.coerceAtLeast(0)]
        return EventUserInfo(
            -1,
            binding.formEditText1e4.text.toString().trim(),
            binding.formEditText1d4.text.toString().trim(),
            binding.formEditText1dc.text.toString().trim(),
            idType,
            EventUserInfoIdType.convertToString(idType),
            binding.formEditText1d1.text.toString().trim(),
            if (binding.formRadioButton5b4.isChecked) "female" else "male",
            binding.formLayoutEditText1e1.text.toString().trim())
    }

    override fun onViewInit() {
        super.onViewInit()
        binding.formSpinner1dd.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
            EventUserInfoIdType.values().map { EventUserInfoIdType.convertToString(it) })
        binding.formOtpTextView1e9.setOtpListener(object : OtpCallback {
            override fun onOtpComplete(otp: String) {
                credentialsSubject.onNext(Pair(binding.formLayoutEditText1e1.text.toString().trim(), otp))
            }

            override fun onClear() {}
        })
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val phoneChanges = binding.formLayoutEditText1e1.textChanges().skipInitialValue().map { it.toString().trim() }
        viewModel?.handleViewEvent(object : EventUserRegistrationViewModel.EventUserRegistrationViewEvents {
            // Loads the saved details (or the profile) into the form once the screen starts.
            override val screenStarted: Observable<Unit> = Observable.just(Unit)
            override val dismissEvents: Observable<Unit> = dismissSubject
            override val userInfoUpdates: Observable<EventUserInfo> = binding.formButtonC8.clicks().map { userInfo() }
            override val phoneNumberChanges: Observable<String> = phoneChanges
            override val otpRequests: Observable<EventUserInfo> = binding.formButtonC0.clicks().map { userInfo() }
            override val credentials: Observable<Pair<String, String>> = credentialsSubject
            override val resendClicks: Observable<Unit> = binding.icon.clicks()
            override val closeClicks: Observable<Unit> = binding.formImageView300.clicks()
            override val mobileNumberChanges: Observable<String> = phoneChanges
        })?.addTo(disposeBag)
    }

    override fun bindViewData() {
        super.bindViewData()
        val state = viewModel?.state ?: return
        state.userInfo.subscribe({
            binding.formEditText1e4.setText(it.name)
            binding.formEditText1d4.setText(it.email)
            binding.formEditText1dc.setText(it.idNo)
            binding.formSpinner1dd.setSelection(it.idType?.ordinal ?: 0)
            binding.formEditText1d1.setText(it.dateOfBirth)
            binding.formRadioGroup5c1.check(if (it.gender == "female") binding.formRadioButton5b4.id else binding.formRadioButton5b6.id)
            binding.formLayoutEditText1e1.setText(it.mobilePh)
        }, {}).addTo(disposeBag)
        state.userInfoError.subscribe({
            when (it) {
                EventUserInfoError.NAME_REQUIRED -> binding.formEditText1e4.error = it.name
                EventUserInfoError.EMAIL_REQUIRED, EventUserInfoError.INVALID_EMAIL -> binding.formEditText1d4.error = it.name
                EventUserInfoError.ID_NO_REQUIRED -> binding.formEditText1dc.error = it.name
                EventUserInfoError.DOB_REQUIRED, EventUserInfoError.INVALID_DOB -> binding.formEditText1d1.error = it.name
                else -> binding.formLayoutEditText1e1.error = it.name
            }
        }, {}).addTo(disposeBag)
        state.isSubmitEnabled.subscribe({ binding.formButtonC8.isEnabled = it }, {}).addTo(disposeBag)
        state.resendEnabled.subscribe({ binding.setSelected(it) }, {}).addTo(disposeBag)
        state.timer.subscribe({ binding.formTextView917.text = it }, {}).addTo(disposeBag)
        state.mobileNumber.subscribe({ binding.formTextView848.text = it }, {}).addTo(disposeBag)
        state.error.subscribe({
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }, {}).addTo(disposeBag)
        state.dismissClicks.subscribe({ dismissSubject.onNext(Unit) }, {}).addTo(disposeBag)
        state.otpState.subscribe({
            UiHelper.setVisibilityState(binding.formOtpTextView1e9, it !is OtpState.VerifyOtpState)
            binding.formButtonC0.isEnabled = it is OtpState.VerifyOtpState || it is OtpState.ResendOtp
            UiHelper.setVisibilityState(binding.formTextView917, it is OtpState.OtpSent || (it is OtpState.ResendOtp && it.timerTextShouldShow))
            binding.formTextView8e9.text = if (it is OtpState.InvalidOtp) it.message else ""
            if (it is OtpState.VerifyOtpState) binding.formOtpTextView1e9.setOTP("")
        }, {}).addTo(disposeBag)
    }
}
