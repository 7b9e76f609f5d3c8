/*
 * Runs the share dialog flow. start builds the dialog fragment for the ShareItem, adds it through
 * the navigator, and subscribes to its view model's output. Copy-link outputs go to the system
 * clipboard with a toast, and social outputs launch a plain-text send intent aimed at a fixed app
 * package. Every handled output, dismissal included, ends in notifyDismissed, which signals
 * finished and clears navigation.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.di.AppComponent
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class PodcastShareDialogCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val shareItem: ShareItem
) :
    BaseCoordinator<PodcastShareViewModel.PodcastShareOutput>(
        presentationComponent,
        navigationManager,
        coordinatorManager
    ) {

    private lateinit var view: PodcastShareDialogFragment
    /**
     * Backs finished(). Because it is a PublishSubject, it reaches only observers that are already
     * subscribed when the dialog is dismissed.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    private fun copyToClipboard(message: String) {
        // requireActivity and requireContext throw if the fragment is not attached, so this only
        // works while the dialog is attached.
        val clipBoardManager =
            view.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData = ClipData.newPlainText("simple text", message)
        clipBoardManager.setPrimaryClip(clipData)
        Toast.makeText(
            view.requireContext(),
            view.requireContext().getString(R.string.copied_to_clipboard),
            Toast.LENGTH_SHORT
        ).show()
        notifyDismissed()
    }

    /**
     * Emits before clearing navigation, so finished observers hear of the dismissal first.
     */
    private fun notifyDismissed() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    private fun shareToPackage(packageName: String, message: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Pins the intent to one app instead of showing a chooser. If that package has no
            // activity for ACTION_SEND with text/plain, startActivity throws
            // ActivityNotFoundException.
            `package` = packageName
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
            // Assigning flags replaces any earlier ones. Only NEW_TASK is set here, so the target
            // app opens in a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        view.startActivity(sendIntent)
        notifyDismissed()
    }

    override fun start(): Coordinator<PodcastShareViewModel.PodcastShareOutput> {
        // The lateinit view is set here, so copyToClipboard, shareToPackage and the output getter
        // only work after start.
        view = PodcastShareDialogComponent(presentationComponent, shareItem).build()
        navigationManager.addFragment(view)

        (view.viewModel as PodcastShareViewModel?)?.output?.subscribe {
            // If the fragment has no view model, the safe calls skip subscribing and no output is
            // handled. Otherwise the subscription goes into disposeBag.
            when (it) {
                PodcastShareViewModel.PodcastShareOutput.DismissedOutput -> {
                    notifyDismissed()
                }
                is PodcastShareViewModel.PodcastShareOutput.CopyLinkOutput -> {
                    copyToClipboard(it.message)
                }
                is PodcastShareViewModel.PodcastShareOutput.FacebookOutput -> {
                    shareToPackage("com.facebook.orca", it.message)
                }
                is PodcastShareViewModel.PodcastShareOutput.InstagramOutput -> {
                    shareToPackage("com.instagram.android", it.message)
                }
                is PodcastShareViewModel.PodcastShareOutput.TwitterOutput -> {
                    shareToPackage("com.twitter.android", it.message)
                }
                is PodcastShareViewModel.PodcastShareOutput.WhatsAppOutput -> {
                    shareToPackage("com.whatsapp", it.message)
                }
            }
        }?.addTo(disposeBag)

        return object : Coordinator<PodcastShareViewModel.PodcastShareOutput> {
            override fun finished(): Observable<Unit> {
                return dismissSubject
            }

            // Unlike the subscription above, which skips a missing view model, requireNotNull
            // throws IllegalArgumentException when the view model is null.
            override val output: Observable<PodcastShareViewModel.PodcastShareOutput> get() {
                return (requireNotNull(view.viewModel) as PodcastShareViewModel).output
            }

        }
    }
}
