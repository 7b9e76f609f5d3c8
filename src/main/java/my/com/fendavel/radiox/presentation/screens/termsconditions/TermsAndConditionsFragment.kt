/*
 * Shows a terms-and-conditions onboarding screen: a horizontal image list with a dot indicator, an
 * agreement text with two tappable links, and buttons whose clicks go to TnCViewModel as event
 * streams. onViewInit builds the list, the linked text, the scroll-to-dot sync and the localized
 * labels. onStartSetup gives the view model one object that returns an Observable for each input.
 * bindViewData subscribes to the view model's state streams and writes each value into a layout
 * binding. The two PublishSubjects are shared: the link spans push into them and the event object
 * exposes them.
 */
package my.com.fendavel.radiox.presentation.screens.termsconditions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.presentation.commons.adapters.gamification.TnCImageAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.LocalizedStrings
import app.adapters.UiHelper
import my.com.fendavel.android.shared.commons.views.ViewClicks.clicks

class TermsAndConditionsFragment : BaseFragment<TnCViewModel, OnboardingBinding>() {
    /**
     * Created in setUpRecyclerView with an empty list and filled when sectionTitles emits; it is
     * null before that, hence the safe calls later.
     */
    private var imageAdapter: TnCImageAdapter? = null
    // Emit when the terms or privacy link inside the agreement text is tapped
    private val termsClicks = PublishSubject.create<Unit>()
    /**
     * Exposed to the view model as its decline stream; as a PublishSubject it drops taps made
     * before anything subscribes.
     */
    private val privacyClicks = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): OnboardingBinding {
        return OnboardingBinding.inflate(inflater)
    }

    private fun setUpRecyclerView() {
        // Horizontal and not reversed, so position 0 is the leftmost page and list positions line
        // up with dot indices.
        requireBinding().pagerList.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )

        this.imageAdapter = TnCImageAdapter(emptyList(), requireContext())
        requireBinding().pagerList.adapter = this.imageAdapter
    }

    private fun setUpTermsLinks() {
        // terms is the whole agreement sentence; termsLabel and privacy are substrings of it that
        // become the two links.
        val terms = getString(R.string.terms_and_conditions)
        val termsLabel = getString(R.string.tnc_terms_and_conditions)

        val privacy = getString(R.string.privacy_policy)

        val spannableString = SpannableString(terms)
        // indexOf returns the first match, so a label that occurs twice is linked only where it
        // first appears; each label must be present, since setSpan rejects a negative start.
        val termsIndex = spannableString.indexOf(termsLabel)
        val privacyIndex = spannableString.indexOf(privacy)

        // A tap only pushes Unit into termsClicks; the effect is decided by whatever subscribes
        // through the event object.
        val termsLinks = object : ClickableSpan() {
            override fun onClick(textView: View) {
                termsClicks.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The super call keeps the default link styling, and the override only replaces
                // its colour.
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1E90FF")
            }
        }

        val privacyLinks = object : ClickableSpan() {
            override fun onClick(textView: View) {
                privacyClicks.onNext(Unit)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1E90FF")
            }

        }

        spannableString.setSpan(
            termsLinks,
            termsIndex,
            termsIndex + termsLabel.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            privacyLinks,
            privacyIndex, privacyIndex + privacy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireBinding().textThird.linksClickable = true
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the links would show but not respond.
        requireBinding().textThird.movementMethod = LinkMovementMethod.getInstance()
        requireBinding().textThird.setText(
            spannableString,
            TextView.BufferType.SPANNABLE
        )
    }

    override fun bindViewData() {
        super.bindViewData()
        val viewModel = viewModel
        // Nothing is subscribed when no view model is present.
        viewModel?.let {
            val state = it.state
            // Binds the fragment's root view for data binding; its setters feed the layout's
            // variables, and the !! assumes the root view is a data-binding layout.
            val binding = DataBindingUtil.bind<OnboardingBinding>(requireView())!!

            // A false value opens the server error dialog and true does nothing; the empty error
            // lambdas here and below swallow stream errors, which ends that subscription quietly.
            state.isLoading.subscribe({
                if (!it) {
                    showServerErrorDialog()
                }
            }, { })?.addTo(getDisposeBag())

            state.isSelected()
                .subscribe({
                    binding.setShowNext(it)
                }, { })
                ?.addTo(getDisposeBag())

            state.title
                .subscribe({
                    binding.setTitle(it)
                }, { })
                ?.addTo(getDisposeBag())

            state.subtitle
                .subscribe({
                    binding.setSubtitle(it)
                }, { })
                ?.addTo(getDisposeBag())

            // Replaces the adapter's items and redraws the whole list, then sizes the dot
            // indicator to the same count so each page has one dot.
            state.sectionTitles
                .subscribe({
                    this.imageAdapter?.updateItems(it)
                    this.imageAdapter?.notifyDataSetChanged()
                    binding.dotsIndicator.setDotCount(it.size)
                }, { })
                ?.addTo(getDisposeBag())

            // One flag drives three views: skip visibility, ivShare (changed only when true, left
            // as it is when false) and the textSecond label, which is back when true and stop when
            // false.
            state.isEnabled
                .subscribe({
                    binding.setShowSkip(it)
                    if (it) {
                        UiHelper.setVisibilityState(binding.ivShare, false, true)
                    }

                    if (it) {
                        binding.textSecond.text = LocalizedStrings.getBackLabel()
                    } else {
                        binding.textSecond.text = LocalizedStrings.getStopLabel()
                    }
                }, { })
                ?.addTo(getDisposeBag())

            // Only QUIT_DIALOG has an effect; every other value is ignored.
            state.gamificationDialog
                .subscribe({
                    when (it) {
                        GamificationDialogScreen.QUIT_DIALOG -> {
                            showQuitDialog()
                        }
                        else -> {

                        }
                    }
                }, { })
                ?.addTo(getDisposeBag())
        }
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // Most inputs are click streams on binding views; the rest come from base-class streams or
        // the link subjects: decline is fed by privacy-link taps, scroll end by terms-link taps,
        // and share by the accepted-state close button.
        val events = object : TnCViewModel.TnCViewEvents {
            override fun onShareClicked(): Observable<Unit> {
                return clicks(requireBinding().tncCloseButtonWhenAccepted)
            }

            override fun onHardwareBackPressed(): Observable<Long> {
                return observeBackPressed()
            }

            override fun onAcceptClicked(): Observable<Unit> {
                return clicks(requireBinding().tncContinueButton)
            }

            override fun onDeclineClicked(): Observable<Unit> {
                return privacyClicks
            }

            override fun onBackClicked(): Observable<Unit> {
                return observeAppears()
            }

            override fun onLinkClicked(): Observable<Unit> {
                return clicks(requireBinding().tncCloseButton)
            }

            override fun onRetryClicked(): Observable<Unit> {
                return clicks(requireBinding().ivShare)
            }

            override fun onCheckChanged(): Observable<Unit> {
                return clicks(requireBinding().checkmark)
            }

            override fun onGamificationClicked(): Observable<Unit> {
                return clicks(requireBinding().ivBack)
            }

            override fun onCloseClicked(): Observable<Unit> {
                // A press on either button counts as a close.
                return Observable.merge(quitButtonPressed, gamificationButtonPressed)
            }

            override fun onScrollEnd(): Observable<Unit> {
                return termsClicks
            }
        }
        // The disposable returned by bindEvents, if any, joins the dispose bag with the state
        // subscriptions.
        viewModel?.bindEvents(events)?.addTo(getDisposeBag())
    }

    override fun onViewInit() {
        super.onViewInit()
        // Must run before the scroll listener fires, because the listener casts pagerList's layout
        // manager to LinearLayoutManager.
        setUpRecyclerView()
        setUpTermsLinks()

        requireBinding().pagerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The dot is synced only once scrolling settles, not on every frame; for example,
                // settling on the third page gives position 2 and selects dot 2, while -1 (no
                // visible item) skips the update.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        val layoutManager = requireBinding().pagerList.layoutManager as LinearLayoutManager
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisibleItem != -1) {
                            requireBinding().dotsIndicator.setDotSelection(firstVisibleItem)
                        }
                    } catch (e: Throwable) {
                        // Failing to sync the dot indicator is ignored
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Labels come from LocalizedStrings at runtime rather than from layout resources; both
        // close buttons get the same text.
        requireBinding().textFirst.text = LocalizedStrings.getHowToPlayLabel()
        requireBinding().tncContinueButton.text = LocalizedStrings.getContinueLabel()
        requireBinding().tncCloseButton.text = LocalizedStrings.close()
        requireBinding().tncCloseButtonWhenAccepted.text = LocalizedStrings.close()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so imageFirst's visibility is set again each time the screen comes
        // back.
        UiHelper.setVisibilityState(requireBinding().imageFirst, false, true)

        val window = requireActivity().window
        // Lays content out behind the status bar and makes the bar transparent, so the screen
        // draws edge to edge under it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
}
