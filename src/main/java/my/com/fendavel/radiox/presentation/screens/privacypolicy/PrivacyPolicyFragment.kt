/*
 * Shows the privacy-policy screen: a background image, a subtitle whose four document titles are
 * tappable links, and an agree button. The enter transition is postponed when the view is created
 * and resumed from bindViewData once the landing image URL arrives and its image has loaded or
 * failed. Link taps go into textActionSubject. onStartSetup hands that subject to the view model
 * inside a ViewEvents object, together with agree clicks, appearance and back-press streams. Each
 * subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.SharedElementCallback
import com.squareup.picasso.Callback
import app.databinding.PrivacyPolicyBinding
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks

class PrivacyPolicyFragment : BaseFragment<PrivacyPolicyViewModel, PrivacyPolicyBinding>() {

	/**
	 * PublishSubject replays nothing, so a link tap reaches only subscribers already attached
	 * through textActionEvents in onStartSetup; taps made before that are dropped.
	 */
	private val textActionSubject: PublishSubject<PrivacyPolicyViewModel.TextActionType> = PublishSubject.create()

	// Turns each document title inside the subtitle into a link that emits its TextActionType
	private fun setupClickableTerms() {
		// Spans are set on a copy of the text the subtitle holds at this moment, and the copy is
		// written back to the view at the end.
		val string = SpannableString(requireBinding().tvPrivacyPolicySubTitle.text)

		val privacyPolicySpan = object : ClickableSpan() {
			override fun onClick(tvPrivacyPolicySubTitle: View) {
				textActionSubject.onNext(PrivacyPolicyViewModel.TextActionType.PRIVACYPOLICY)
			}

			// Calling super keeps ClickableSpan's default link styling, such as the underline, and
			// only the colour is replaced with utk_green.
			override fun updateDrawState(spanOverlay: TextPaint) {
				super.updateDrawState(spanOverlay)
				spanOverlay.color = resources.getColor(R.color.utk_green)
			}
		}


		val termsSpan = object : ClickableSpan() {
			override fun onClick(tvPrivacyPolicySubTitle: View) {
				textActionSubject.onNext(PrivacyPolicyViewModel.TextActionType.TERMSANDCONDITIONS)
			}

			override fun updateDrawState(spanOverlay: TextPaint) {
				super.updateDrawState(spanOverlay)
				spanOverlay.color = resources.getColor(R.color.utk_green)
			}
		}

		val privacyNoticeSpan = object : ClickableSpan() {
			override fun onClick(tvPrivacyPolicySubTitle: View) {
				textActionSubject.onNext(PrivacyPolicyViewModel.TextActionType.PRIVACYNOTICE)
			}

			override fun updateDrawState(spanOverlay: TextPaint) {
				super.updateDrawState(spanOverlay)
				spanOverlay.color = resources.getColor(R.color.utk_green)
			}
		}


		val disclaimerSpan = object : ClickableSpan() {
			override fun onClick(tvPrivacyPolicySubTitle: View) {
				textActionSubject.onNext(PrivacyPolicyViewModel.TextActionType.DISCLAIMER)
			}

			override fun updateDrawState(spanOverlay: TextPaint) {
				super.updateDrawState(spanOverlay)
				spanOverlay.color = resources.getColor(R.color.utk_green)
			}
		}

		// indexOf finds only the first occurrence of each title; for example a title at offset 10
		// with length 14 gets a span from 10 to 24, end exclusive. A title missing from the text
		// gives -1, and setSpan rejects that negative start with an exception.
		val firstStart = string.indexOf(getString(R.string.splash_privacy_policy))
		val firstEnd = firstStart + getString(R.string.splash_privacy_policy).length

		val secStart = string.indexOf(getString(R.string.splash_general))
		val secEnd = secStart + getString(R.string.splash_general).length

		val thirdStart = string.indexOf(getString(R.string.splash_privacy_notice))
		val thirdEnd = thirdStart + getString(R.string.splash_privacy_notice).length

		val fourthStart = string.indexOf(getString(R.string.splash_disclaimer))
		val fourthEnd = fourthStart + getString(R.string.splash_disclaimer).length

		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a title out of its link.
		string.setSpan(privacyPolicySpan, firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		string.setSpan(termsSpan, secStart, secEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		string.setSpan(privacyNoticeSpan, thirdStart, thirdEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		string.setSpan(disclaimerSpan, fourthStart, fourthEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		requireBinding().tvPrivacyPolicySubTitle.text = string
		// Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
		// the transparent highlight keeps a pressed link from getting a coloured background.
		requireBinding().tvPrivacyPolicySubTitle.movementMethod = LinkMovementMethod.getInstance()
		requireBinding().tvPrivacyPolicySubTitle.highlightColor = Color.TRANSPARENT
	}

	override fun bindViewData() {
		super.bindViewData()
		// A null or blank URL falls back to a bundled drawable; in both branches
		// startPostponedEnterTransition is called, also when the remote image fails, so the
		// postponed transition is resumed for every emitted URL.
		viewModel?.viewData?.landingImageURL?.subscribe(Consumer {
			if (!it.isNullOrBlank()) {
				ImageLoaderProvider.instance.displayImageWithCallback(it, requireBinding().ivPrivacyPolicyBackgroundImage, R.color.tapioca, object : Callback {
					override fun onSuccess() {
						startPostponedEnterTransition()
					}

					override fun onError(e: Exception) {
						startPostponedEnterTransition()
					}
				})

			} else {
				ImageLoaderProvider.instance.displayResource(R.drawable.testing_fm, requireBinding().ivPrivacyPolicyBackgroundImage)
				startPostponedEnterTransition()

			}
		}, Consumer {
			// On a stream error the message is logged at debug level and nothing else is done
			// here.
			AndroidLogger.logDebug(this::class.java.simpleName, it.message.orEmpty())

		})?.disposedBy(disposeBag)
	}

	override fun onStartSetup() {
		super.onStartSetup()
		// Adapts the fragment's UI to the view model's inputs: isEnabled is a constant true, and
		// the position and isEnabled getters build a new Observable on each read.
		val viewEvents = object : PrivacyPolicyViewModel.ViewEvents {
			override fun agreeClicks(): Observable<Unit> = requireBinding().btnPrivacyPolicyAgree.clicks()
			override fun viewAppears(): Observable<Unit> = observeAppears()
			override val position: Observable<Long> get() = observeBackPressed()
			override val isEnabled: Observable<Boolean> get() = Observable.just(true)

			override fun textActionEvents(): Observable<PrivacyPolicyViewModel.TextActionType> = textActionSubject

		}
		// Without an assigned viewModel no events are wired; the returned Disposable is kept in
		// disposeBag.
		viewModel?.bind(viewEvents)?.disposedBy(disposeBag)
	}

	override fun onViewInit() {
		super.onViewInit()
		// The subtitle links need the bound view, so they are built here rather than in onCreate.
		setupClickableTerms()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Maps the first requested shared-element name to the background image so the incoming
		// shared element lands on it; requireBinding runs when the callback fires during the
		// transition, not when it is registered.
		setEnterSharedElementCallback(object : SharedElementCallback() {
			override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
				super.onMapSharedElements(names, sharedElements)
				if (sharedElements != null)
					sharedElements.put(names?.get(0) ?: "", requireBinding().ivPrivacyPolicyBackgroundImage)
			}
		})

	}

	// The enter transition resumes once the background image has been loaded
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Must run before the view is created; it pairs with the startPostponedEnterTransition
		// calls in bindViewData.
		postponeEnterTransition()
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun createBinding(inflater: LayoutInflater): PrivacyPolicyBinding = PrivacyPolicyBinding.inflate(inflater)


}
