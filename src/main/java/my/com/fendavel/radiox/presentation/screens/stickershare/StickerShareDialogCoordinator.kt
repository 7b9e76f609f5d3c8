/*
 * Shows the sticker share dialog and carries out what its view model asks for. start() builds the
 * fragment, adds it through the navigator, then subscribes to the view model's output and turns
 * each output type into an action. Each action is one of dismiss, copy the URL to the clipboard,
 * or send it to one app by package name. Every path ends in dismissView, which signals finished()
 * and clears navigation. The returned Coordinator exposes the same output stream and the dismiss
 * signal.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare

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
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class StickerShareDialogCoordinator(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        private val shareItem: ShareItem
) : BaseCoordinator<StickerShareViewModel.StickerShareOutput>(presentationComponent, navigationManager, coordinatorManager) {
    /**
     * Does not replay, so a finished() subscriber added after dismissal receives nothing.
     */
    private val dismissSubject : PublishSubject<Unit> = PublishSubject.create()
    /**
     * Set only in start(); any helper below that runs earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: StickerShareDialogFragment

    override fun start(): Coordinator<StickerShareViewModel.StickerShareOutput> {
        view = StickerShareDialogBuilder(presentationComponent, shareItem)
                .buildFragment()
        navigationManager.addFragment(view)
        (view.viewModel as StickerShareViewModel?)?.output?.subscribe {
            when (it) {
                StickerShareViewModel.StickerShareOutput.DismissedOutput -> {
                    dismissView()
                }
                is StickerShareViewModel.StickerShareOutput.ShowInfoMessage -> {
                    copyToClipboard(it.message)
                }
                is StickerShareViewModel.StickerShareOutput.ShowWarningMessage -> {
                    // Each share output carries the share URL, which is sent to the fixed package
                    // named here.
                    launchShare("com.facebook.orca", it.message)
                }
                is StickerShareViewModel.StickerShareOutput.ShowLinkMessage -> {
                    launchShare("com.instagram.android", it.message)
                }
                is StickerShareViewModel.StickerShareOutput.ShowSuccessMessage -> {
                    launchShare("com.twitter.android", it.message)
                }
                is StickerShareViewModel.StickerShareOutput.ShowErrorMessage -> {
                    launchShare("com.whatsapp", it.message)
                }
            }
        }?.addTo(disposeBag)
        return object : Coordinator<StickerShareViewModel.StickerShareOutput> {
            override val output: Observable<StickerShareViewModel.StickerShareOutput>
                get() = (requireNotNull(view.viewModel) as StickerShareViewModel).output
            override fun finished(): Observable<Unit> =
                dismissSubject
        }
    }

    private fun copyToClipboard(message: String) {
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached when an output arrives.
        val clipboard = view.requireActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("simple text", message)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
                view.requireContext(),
                view.requireContext().getString(
                        R.string.share_link_copied_text),
                Toast.LENGTH_SHORT
        ).show()
        dismissView()
    }

    private fun dismissView() {
        // finished() listeners are notified before navigation is cleared.
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun launchShare(packageName: String, message: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // Restricts the intent to that package. If the package can't handle it, startActivity
        // throws ActivityNotFoundException, which is logged, and the dialog still closes.
        intent.setPackage(packageName)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.type = "text/plain"
        // Assignment replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            view.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w(javaClass.simpleName, "No app to handle share for $packageName", e)
        }
        dismissView()
    }
}
