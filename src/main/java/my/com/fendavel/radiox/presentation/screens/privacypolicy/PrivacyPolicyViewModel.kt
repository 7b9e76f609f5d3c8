/*
 * Defines the contract between the privacy-policy fragment and its view model: the fragment passes
 * its ViewEvents streams to bind, keeps the returned Disposable, and reads viewData and output.
 * ViewState covers loading, empty and a loaded document.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface PrivacyPolicyViewModel : ScreenContract {

	fun bind(viewEvent: ViewEvents): Disposable
	val viewData: ViewData
	val output: Observable<ViewState>

	interface ViewData : ScreenContract.StateSignals {
		// Nullable; the fragment treats null and blank alike and then shows a bundled image.
		val landingImageURL: Observable<String?>
	}

	sealed class ViewState : ScreenContract.Marker {
		object Loading : ViewState()
		object Empty : ViewState()
		class Loaded(val document: DocumentationModel) : ViewState()
	}

	/**
	 * One value per subtitle link in the fragment.
	 */
	enum class TextActionType{
		PRIVACYPOLICY,TERMSANDCONDITIONS,PRIVACYNOTICE,DISCLAIMER
	}

	interface Input

	interface ViewEvents : ScreenContract.Signals {
		fun agreeClicks(): Observable<Unit>
		fun viewAppears(): Observable<Unit>
		fun textActionEvents():Observable<TextActionType>

	}

}
