/*
 * Renders the landing screen and turns user actions into the ViewEvents stream that
 * LandingViewModel consumes. setupTermsText, run from onViewInit, makes three phrases of the
 * agreement text clickable, and each phrase pushes into its own subject. onStart pushes
 * screenStartedSubject. onStartSetup builds an anonymous ViewEvents that exposes these subjects
 * alongside direct button click streams and back presses, then passes it to bindEvents. The
 * returned Disposable joins disposeBag. Because the subjects are PublishSubjects, only events
 * fired after bindEvents subscribes reach the view model.
 */
package my.com.fendavel.radiox.presentation.screens.landing

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.LandingBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class LandingFragment : BaseFragment<LandingViewModel, LandingBinding>() {

    private val screenStartedSubject = PublishSubject.create<Unit>()
    private val termsOfServiceSubject: PublishSubject<Unit> = PublishSubject.create()
    private val userTermsSubject: PublishSubject<Unit> = PublishSubject.create()
    private val privacySubject: PublishSubject<Unit> = PublishSubject.create()

    private fun setupTermsText() {
        val agreement = SpannableString(getString(R.string.fragment_login_register_bottom_agreement))

        val termsOfService = getString(R.string.terms_of_service)
        val userTerms = getString(R.string.user_terms)
        val privacy = getString(R.string.privacy_policy)

        // Each phrase must occur in the agreement string: indexOf returns -1 when it is absent,
        // and setSpan then throws on the negative start. Only the first occurrence of a phrase is
        // linked.
        val termsOfServiceIndex = agreement.indexOf(termsOfService)
        val userTermsIndex = agreement.indexOf(userTerms)
        val privacyTermsIndex = agreement.indexOf(privacy)

        val termsOfServiceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                termsOfServiceSubject.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                // super applies the standard link style, link colour plus underline, and the
                // colour is then overridden to white, so the underline stays.
                super.updateDrawState(ds)

                ds.color = Color.WHITE
            }
        }

        val userTermsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                userTermsSubject.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.color = Color.WHITE
            }
        }

        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacySubject.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)

                ds.color = Color.WHITE
            }
        }

        // End is exclusive: if the phrase is 5 characters long and starts at 20, the span covers
        // 20 to 25. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        agreement.setSpan(
                termsOfServiceSpan,
                termsOfServiceIndex,
                termsOfServiceIndex + termsOfService.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        agreement.setSpan(
                userTermsSpan,
                userTermsIndex,
                userTermsIndex + userTerms.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        agreement.setSpan(
                privacySpan,
                privacyTermsIndex,
                privacyTermsIndex + privacy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvLandingTerms.linksClickable = true
        // Without LinkMovementMethod, taps on the TextView never reach ClickableSpan.onClick.
        binding.tvLandingTerms.movementMethod = LinkMovementMethod.getInstance()
        // SPANNABLE keeps the spans attached when the text is set.
        binding.tvLandingTerms.setText(agreement, TextView.BufferType.SPANNABLE)
    }

    override fun onViewInit() {
        super.onViewInit()
        setupTermsText()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes visible, so screenStarted fires on every
        // return to the screen, not just once.
        screenStartedSubject.onNext(Unit)
    }

    override fun onStartSetup() {
        super.onStartSetup()

        // Each getter builds a fresh stream on access. position and isEnabled come from
        // ScreenContract.Signals; isEnabled is a single true. The two button streams use rxbinding
        // clicks(), which installs the view's click listener on subscription. bindEvents runs only
        // when viewModel is non-null, and its Disposable, when present, joins disposeBag.
        object : LandingViewModel.ViewEvents {
            override val position: Observable<Long>
                get() = observeBackPressed()

            override val isEnabled: Observable<Boolean>
                get() = Observable.just(true)

            override val privacyClicks: Observable<Unit>
                get() = privacySubject

            override val guestClicks: Observable<Unit>
                get() = binding.tvLandingGuest.clicks()

            override val screenStarted: Observable<Unit>
                get() = screenStartedSubject

            override val userTermsClicks: Observable<Unit>
                get() = userTermsSubject

            override val loginSignupClicks: Observable<Unit>
                get() = binding.btnLandingLoginSignup.clicks()

            override val termsOfServiceClicks: Observable<Unit>
                get() = termsOfServiceSubject

        }.run { viewModel?.bindEvents(this) }?.addTo(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater) = LandingBinding.inflate(inflater)
}
