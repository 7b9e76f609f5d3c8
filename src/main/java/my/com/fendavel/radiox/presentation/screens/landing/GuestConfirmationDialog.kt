/*
 * Shows a bottom sheet that lists the features passed to newInstance and reports which of its two
 * choices the user tapped. newInstance stores the list in the fragment arguments, setupViews reads
 * it back through readArguments, and bindViewData gives a copy to the list adapter. The
 * login/signup button and the guest text push into two subjects, exposed read-only as
 * loginSignupClicks and guestClicks. Dismissing on those choices is left to the subscriber; taps
 * on the root area or the close icon dismiss the sheet here.
 */
package my.com.fendavel.radiox.presentation.screens.landing

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.GuestConfirmationBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.presentation.commons.adapters.guestconfirmation.LoggedInUserFeatureAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

class GuestConfirmationDialog : BaseBottomSheetDialogFragment<ScreenContract, GuestConfirmationBinding>() {

    /**
     * PublishSubjects deliver only to observers already subscribed, so a caller must subscribe to
     * loginSignupClicks or guestClicks before the user taps.
     */
    private val loginSignupSubject: PublishSubject<Unit> = PublishSubject.create()
    private val guestSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Set only in readArguments; bindViewData reads it, so it must be assigned first or the
     * lateinit access throws.
     */
    private lateinit var userLoggedInFeatures: List<String>

    companion object {
        fun newInstance(features: List<String>): GuestConfirmationDialog {
            return GuestConfirmationDialog().apply {
                val bundle = Bundle().apply {
                    // Bundle only stores string lists as ArrayList, so the list is copied into
                    // one; readArguments must use the same key.
                    putStringArrayList(
                            "EXTRA_LOGGED_IN_USER_FEATURES",
                            ArrayList(features)
                    )
                }
                arguments = bundle
            }
        }
    }

    val loginSignupClicks: Observable<Unit> get() = loginSignupSubject
    val guestClicks: Observable<Unit> get() = guestSubject

    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            userLoggedInFeatures = bundle.getStringArrayList("EXTRA_LOGGED_IN_USER_FEATURES") as List<String>
        }
    }

    override fun setupViews() {
        super.setupViews()
        readArguments()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun bindViewData() {
        // The adapter gets its own mutable copy, so changes it makes do not touch
        // userLoggedInFeatures.
        val adapter = LoggedInUserFeatureAdapter(userLoggedInFeatures.toMutableList(), requireContext())
        binding.recyclerView.adapter = adapter

        binding.btnGuestConfirmationLoginSignup.clicks() bindTo loginSignupSubject
        binding.tvGuestConfirmationGuest.clicks() bindTo guestSubject

        // Tapping the root area or the close icon dismisses the sheet
        Observable.merge(
                binding.llGuestConfirmationRoot.clicks(),
                binding.ivGuestConfirmationClose.clicks()
        ).subscribe({ dismiss() }, {})
    }

    override fun clearRootState(): Boolean {
        return true
    }

    override fun getPeekHeight(): Int {
        // The sheet peeks at the root layout's full measured height, which is 0 if read before
        // layout.
        return binding.llGuestConfirmationRoot.height
    }

    override fun createBinding(inflater: LayoutInflater): GuestConfirmationBinding {
        return GuestConfirmationBinding.inflate(inflater)
    }
}
