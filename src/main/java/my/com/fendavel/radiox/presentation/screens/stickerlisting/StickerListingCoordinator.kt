/*
 * Drives navigation for the sticker listing screen. start builds the fragment and subscribes to
 * its view model's output, opening a detail coordinator on OpenDetail and a share dialog
 * coordinator on Share. The detail screen can in turn open the share dialog, or on Back push Unit
 * into the listing view model's subject. Share dialog outputs end in either a clipboard copy or a
 * plain-text send intent to a fixed package. Every subscription is added to disposeBag, and start
 * must run before view or any helper is used, because they all read the lateinit fragment.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailCoordinator
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailViewModel
import my.com.fendavel.radiox.presentation.screens.stickershare.StickerShareDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.stickershare.StickerShareViewModel
import app.navigation.Navigator

class StickerListingCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deepLinkModel: DeeplinkModel
) : BaseCoordinator<StickerListingViewModel.StickerListingEvent>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    private val tag = StickerListingCoordinator::class.java.simpleName


    private lateinit var fragment: StickerListingFragment
    /**
     * Returned as the finished() stream of the coordinator object built in start.
     */
    private val closeSubject: PublishSubject<Unit> = PublishSubject.create()


    /**
     * Reading this before start throws UninitializedPropertyAccessException, because fragment is
     * lateinit.
     */
    val view: StickerListingFragment
        get() = fragment


    private fun copyToClipboard(message: String) {
        // requireActivity throws if the fragment is not attached, so a share output that arrives
        // after detach would fail here.
        val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "simple text" is only the clip's label; the message itself is the clip content.
        val clip = ClipData.newPlainText("simple text", message)
        clipboard.setPrimaryClip(clip)
        Toast.makeText( fragment.requireContext() , fragment.requireContext().getString(R.string.message_copied) , Toast.LENGTH_SHORT).show()
    }

    private fun sendTextToPackage(packageName: String, message: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.setPackage(packageName)
        sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        sendIntent.type = "text/plain"
        // This is a plain assignment, so NEW_TASK replaces any flags set on the intent before this
        // line rather than being added to them.
        sendIntent.flags =(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no activity in the target package handles the intent, the exception is logged and the
        // share does nothing visible.
        try {
            fragment.startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w(tag, "No app to handle share for $packageName", e)
        }
    }
    private fun showStickerDetail(stickerPack: StickerPackModel) {
        coordinate(
            StickerSetDetailCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                stickerPack
            )
        ).output
            .subscribe {
                if (it is StickerSetDetailViewModel.Output.PackSelected) {
                    showStickerShare(it.stickerPack)
                } else if (it is StickerSetDetailViewModel.Output.Back) {
                    // The safe calls drop the Back signal when the view model or its holder is
                    // null, instead of throwing.
                    fragment.viewModel?.subjectHolder?.subject?.onNext(Unit)
                }
            }
            .addTo(disposeBag)
    }

    private fun showStickerShare(stickerPack: StickerPackModel) {

        // Arguments are pack name, CTA text, preview URL and share URL. The first sticker's URL is
        // the preview, and an empty string is used for a pack with no stickers so that index 0 is
        // never read on an empty list.
        val shareModel : ShareItem  = ShareItem(
            stickerPack.stickerPackName , stickerPack.ctaText ,
            if(stickerPack.stickers.isNotEmpty()) stickerPack.stickers[0].stickerUrl else "" , stickerPack.shareUrl)
        coordinate(
            StickerShareDialogCoordinator(
                presentationComponent, navigationManager, coordinatorManager, shareModel
            )
        ).output.subscribe {
            // Info messages are copied to the clipboard. Each of the other four output types sends
            // its message to a different hard-coded package, and any other output is ignored.
            if (it is StickerShareViewModel.StickerShareOutput.ShowInfoMessage) {
                copyToClipboard(it.message)
            } else if (it is StickerShareViewModel.StickerShareOutput.ShowWarningMessage) {
                sendTextToPackage("com.facebook.orca", it.message)
            } else if (it is StickerShareViewModel.StickerShareOutput.ShowLinkMessage) {
                sendTextToPackage("com.instagram.android", it.message)
            } else if (it is StickerShareViewModel.StickerShareOutput.ShowSuccessMessage) {
                sendTextToPackage("com.twitter.android", it.message)
            } else if (it is StickerShareViewModel.StickerShareOutput.ShowErrorMessage) {
                sendTextToPackage("com.whatsapp", it.message)
            }
        }.addTo(disposeBag)
    }


    override fun start(): Coordinator<StickerListingViewModel.StickerListingEvent> {
        // This assignment must come before the subscription below, because showStickerDetail and
        // showStickerShare read fragment.
        fragment = StickerListingBuilder(presentationComponent, deepLinkModel).build()

        // If the view model is null, nothing is subscribed and this screen opens no detail or
        // share flows.
        fragment.viewModel?.output
            ?.subscribe {
                // Only OpenDetail and Share are acted on here. Idle, Close and NavigateToSetting
                // reach only other subscribers of output.
                if (it is StickerListingViewModel.StickerListingEvent.OpenDetail) {
                    showStickerDetail(it.stickerPackModel)
                } else if (it is StickerListingViewModel.StickerListingEvent.Share) {
                    showStickerShare(it.stickerPackModel)
                }
            }
            ?.addTo(disposeBag)

        return object : Coordinator<StickerListingViewModel.StickerListingEvent> {
            override fun finished(): Observable<Unit> = closeSubject

            // The view model is read again on each access. Unlike the safe call above,
            // requireNotNull throws IllegalArgumentException when it is null.
            override val output: Observable<StickerListingViewModel.StickerListingEvent> get() =
                requireNotNull(fragment.viewModel).output

        }
    }


}
