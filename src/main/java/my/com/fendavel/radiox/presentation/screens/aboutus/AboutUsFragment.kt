/*
 * Shows the About Us screen from its view model's state streams and sends user actions back to it.
 * bindViewData subscribes to each state stream and writes the values into the bound views.
 * onStartSetup wraps the click streams, back presses and the start signal in one ViewEvents object
 * and passes it to the view model's bindEvents. onStart pushes a value through startSubject on
 * every start. All subscriptions go into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.aboutus

import android.view.LayoutInflater
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.FragmentAboutUsBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.adapters.UiHelper

class AboutUsFragment : BaseFragment<AboutUsContract, FragmentAboutUsBinding>() {
  /**
   * Emissions made before the view model subscribes through viewLoaded are not replayed.
   */
  private val startSubject = PublishSubject.create<Unit>()

  override fun createBinding(inflater: LayoutInflater): FragmentAboutUsBinding {
    return FragmentAboutUsBinding.inflate(inflater)
  }

  override fun bindViewData() {
    super.bindViewData()

    // Without a view model no state is bound, and the later non-null assertion relies on this
    // check.
    if (viewModel == null) return
    val state = viewModel!!.state

    // Each link value is a pair: second is the format pattern and first is appended after the
    // version label and text, separated by spaces, to form its single argument.
    state
      .links
      .subscribe({
        val version = getString(R.string.common_version)
        val versionText = getString(R.string.settings_about_version_text)
        binding.tvAboutUsVersionInfo.setText(
          String.format(it.second, "${version}  ${versionText} ${it.first}")
        )
      }, {})
      .disposedBy(disposeBag)

    state
      .isLoading
      .subscribe({
        // The content is shown only while the view model reports it is not loading, and hidden
        // otherwise.
        UiHelper.setVisible(binding.layoutAboutUsContent.contentView, !it)
      }, {})
      .disposedBy(disposeBag)

    state
      .subtitle
      .subscribe({
        binding.tvAboutUsSubtitle.setText(it)
      }, {})
      .disposedBy(disposeBag)

    state
      .version
      .subscribe({
        binding.tvAboutUsVersion.setText(it)
      }, {})
      .disposedBy(disposeBag)

    state
      .body
      .subscribe({
        binding.tvAboutUsBody.setText(it)
      }, {})
      .disposedBy(disposeBag)

    state
      .footer
      .subscribe({
        binding.tvAboutUsFooter.setText(it)
      }, {})
      .disposedBy(disposeBag)

    state
      .title
      .subscribe({
        binding.tvAboutUsTitle.setText(it)
      }, {})
      .disposedBy(disposeBag)
  }

  override fun onStartSetup() {
    super.onStartSetup()
    val events = object : AboutUsContract.ViewEvents {
      override fun onPrivacyPolicyClicks(): Observable<Unit> {
        return binding.rlAboutUsPrivacyPolicy.clicks()
      }

      override fun onWebsiteDisclaimerClicks(): Observable<Unit> {
        return binding.rlAboutUsWebsiteDisclaimer.clicks()
      }

      override fun onPrivacyNoticeClicks(): Observable<Unit> {
        return binding.rlAboutUsPrivacyNotice.clicks()
      }

      override fun onBackClicks(): Observable<Unit> {
        return binding.ivAboutUsBack.clicks()
      }

      override fun viewLoaded(): Observable<Unit> {
        // Emits each time the fragment starts
        return startSubject
      }

      override fun onGeneralTermsClicks(): Observable<Unit> {
        return binding.rlAboutUsGeneralTerms.clicks()
      }

      override fun backPresses(): Observable<Long> {
        return observeBackPressed()
      }

      override fun toggleEvents(): Observable<Boolean> {
        // This never emits or completes, so the view model gets no toggle events from this screen.
        return Observable.never()
      }
    }
    // With a null view model no events are bound, so clicks and start signals reach nothing.
    viewModel
      ?.bindEvents(events)
      ?.disposedBy(disposeBag)
  }

  override fun onStart() {
    super.onStart()
    startSubject.onNext(Unit)
  }
}
