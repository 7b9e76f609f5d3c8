/*
 * Drives the sticker share dialog. On each start event it publishes the item to share and the
 * share options, and it maps every option tap to an output carrying the item's share URL. The
 * output subject replays its last value to late subscribers. The input subjects do not replay, so
 * the view must subscribe to shareOptionSections and shareItems before startEvents fires, or it
 * misses that emission.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare

import app.adapters.AppShareHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.models.ShareOptionSection
import my.com.fendavel.radiox.core.models.ShareOptionSectionItem
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultStickerShareDialogViewModel constructor(
        schedulerProvider: SchedulerProvider,
        private val shareItem: ShareItem
) : BaseViewModel(schedulerProvider), StickerShareViewModel {
    /**
     * Holds only the latest output; for example, a DismissedOutput emitted before the coordinator
     * subscribes still reaches it.
     */
    private val outputSubject : ReplaySubject<StickerShareViewModel.StickerShareOutput> = ReplaySubject.createWithSize(1)
    private val enabledSubject : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val shareItemSubject : PublishSubject<ShareItem> = PublishSubject.create()
    private val shareOptionsSubject : PublishSubject<ShareOptionSection> = PublishSubject.create()

    override val output: ReplaySubject<StickerShareViewModel.StickerShareOutput>
        get() = outputSubject

    /**
     * A new object is returned on each access, but both properties point at the same subjects, so
     * every caller sees the same streams.
     */
    override val inputs: StickerShareViewModel.StickerShareInputs
        get() = object : StickerShareViewModel.StickerShareInputs {

        override val shareOptionSections: Observable<ShareOptionSection>
            get() {
                return shareOptionsSubject
            }

        override val shareItems: Observable<ShareItem>
            get() {
                return shareItemSubject
            }

    }

    // Copy link is always offered; the other options only when their app is available.
    private fun emitShareOptions() {
        // The item is emitted before the options, so item subscribers receive it first.
        shareItemSubject.onNext(shareItem)
        // Order is fixed by the checks below; with only WhatsApp installed the section is
        // [COPY_LINK, WHATSAPP].
        val shareItems : MutableList<ShareOptionSectionItem> = mutableListOf()
        shareItems += ShareOptionSectionItem.COPY_LINK
        if (AppShareHelper.isFacebookInstalled()) {
            shareItems += ShareOptionSectionItem.FACEBOOK
        }

        if (AppShareHelper.isInstagramInstalled()) {
            shareItems += ShareOptionSectionItem.INSTAGRAM
        }

        if (AppShareHelper.isTwitterInstalled()) {
            shareItems += ShareOptionSectionItem.TWITTER
        }

        if (AppShareHelper.isWhatsAppInstalled()) {
            shareItems += ShareOptionSectionItem.WHATSAPP
        }
        shareOptionsSubject.onNext(ShareOptionSection(shareItems))
    }

     override fun bindViewEvents(viewEvent: StickerShareViewModel.StickerShareViewEvents): Disposable {
        // The field is replaced on each call, and the returned disposable is the only handle to
        // these subscriptions.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.pressCloseButton
                .map { StickerShareViewModel.StickerShareOutput.DismissedOutput }.bindTo(output))
        // Runs again on every start event, re-emitting the item and rebuilding the list against
        // the apps installed at that moment.
        compositeDisposable.add(viewEvent.startEvents.subscribe { emitShareOptions() })
        compositeDisposable.add(viewEvent.pressShareItem
                .map { shareItemSelected ->
                    return@map when (shareItemSelected) {
                        // The coordinator tells actions apart only by output type:
                        // COPY_LINK→ShowInfoMessage, FACEBOOK→ShowWarningMessage,
                        // INSTAGRAM→ShowLinkMessage, TWITTER→ShowSuccessMessage,
                        // WHATSAPP→ShowErrorMessage. Changing one side means changing the other.
                        // The when has no else, so a new option needs a branch here.
                        ShareOptionSectionItem.COPY_LINK -> StickerShareViewModel.StickerShareOutput.ShowInfoMessage(shareItem.shareUrl)
                        ShareOptionSectionItem.FACEBOOK -> StickerShareViewModel.StickerShareOutput.ShowWarningMessage(shareItem.shareUrl)
                        ShareOptionSectionItem.INSTAGRAM -> StickerShareViewModel.StickerShareOutput.ShowLinkMessage(shareItem.shareUrl)
                        ShareOptionSectionItem.TWITTER -> StickerShareViewModel.StickerShareOutput.ShowSuccessMessage(shareItem.shareUrl)
                        ShareOptionSectionItem.WHATSAPP -> StickerShareViewModel.StickerShareOutput.ShowErrorMessage(shareItem.shareUrl)
                    }
                }.bindTo(output))
    return compositeDisposable
    }
    
}
