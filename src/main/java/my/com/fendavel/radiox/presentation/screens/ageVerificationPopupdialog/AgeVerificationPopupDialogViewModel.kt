/*
 * Defines the contract between the age verification dialog and its view model. The view supplies
 * ViewEvents streams, and the view model exposes ViewData streams for rendering plus an output
 * stream of results.
 */
package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface AgeVerificationPopupDialogViewModel : ScreenContract {
    interface ViewEvents : ScreenContract.Signals {
        fun backPressed(): Observable<Long>
        fun dateSelected(): Observable<String>
        fun closePopupClicks(): Observable<Unit>
        fun enterButtonClicks(): Observable<String>
        fun calendarClicks(): Observable<Unit>
        fun termsClicks(): Observable<Unit>
        fun ageInputText(): Observable<String>
    }

    interface ViewData : ScreenContract.StateSignals {
        /**
         * In the fragment, the Boolean sets the form's enabled flag and the String sets the hint
         * label.
         */
        val errorState: Observable<Pair<Boolean, String>>
        val dateText: Observable<String>
        /**
         * Each emission makes the fragment show its date picker.
         */
        val showDatePicker: Observable<Unit>
    }

    sealed class ViewModelOutput : ScreenContract.Marker {
        object Dismissed : ViewModelOutput()
        class ShowDocument(val document: DocumentationModel) : ViewModelOutput()
        /**
         * Carries the age decision as a Boolean.
         */
        class AgeSensitiveAccess(val canViewAgeSensitiveContent: Boolean) :
            ViewModelOutput()
    }

    interface ViewModelMarker

    val viewData: ViewData
    /**
     * The fragment adds the returned Disposable to its DisposeBag.
     */
    fun bindViewEvents(viewEvent: ViewEvents): Disposable

    val output: Observable<ViewModelOutput>
}
