/*
 * Defines the contract between the share dialog and its view model. It names the inputs the view
 * observes in order to render, the events the view supplies, and the outputs it reacts to. The
 * view passes a StickerShareViewEvents object to bindViewEvents and keeps the returned Disposable.
 * Outputs are either a dismissal or a message of one of five kinds.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.models.ShareOptionSection
import my.com.fendavel.radiox.core.models.ShareOptionSectionItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface StickerShareViewModel : ScreenContract {
    val inputs: StickerShareInputs
    val output: Observable<StickerShareOutput>

    /**
     * The caller owns the returned Disposable and disposes it to end this binding.
     */
    fun bindViewEvents(viewEvent: StickerShareViewEvents): Disposable

    sealed class StickerShareOutput : ScreenContract.Marker {
        /**
         * Dismissal carries no data, so it is a single object; every message output carries its
         * own text.
         */
        object DismissedOutput : StickerShareOutput()
        class ShowWarningMessage(val message: String) : StickerShareOutput()
        class ShowInfoMessage(val message: String) : StickerShareOutput()
        class ShowSuccessMessage(val message: String) : StickerShareOutput()
        class ShowErrorMessage(val message: String) : StickerShareOutput()
        class ShowLinkMessage(val message: String) : StickerShareOutput()
    }

    interface StickerShareInputs : ScreenContract.StateSignals {
        /**
         * The view checks each share row according to which items each emitted section contains.
         */
        val shareOptionSections: Observable<ShareOptionSection>
        val shareItems: Observable<ShareItem>
    }

    interface StickerShareViewEvents : ScreenContract.Signals {
        val startEvents: Observable<Unit>
        val pressCloseButton: Observable<Unit>
        val pressShareItem: Observable<ShareOptionSectionItem>
    }
}
