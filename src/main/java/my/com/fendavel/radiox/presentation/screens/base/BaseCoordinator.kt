/*
 * Base for coordinators that start child coordinators, show screens through the Navigator and
 * track which coordinator is current. coordinate starts a child, stores it in this instance's
 * table keyed by id, and makes it current in the shared CoordinatorManager. When the child's
 * finished stream first emits, the child is removed and this coordinator becomes current again.
 * The other helpers pass showing, dismissing, URL opening and sharing on to the Navigator.
 */
package my.com.fendavel.radiox.presentation.screens.base

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.DialogFragment
import app.adapters.BrowserUtils
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.functions.Consumer
import java.util.Dictionary
import java.util.Hashtable
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import app.navigation.Navigator

abstract class BaseCoordinator<T>(
    protected val presentationComponent: AppComponent,
    protected val navigationManager: Navigator,
    protected val coordinatorManager: CoordinatorManager
) : Identifiable<T> {

    private val tag = BaseCoordinator::class.java.simpleName
    /**
     * Holds the children started by this coordinator, from store until release. Hashtable rejects
     * null keys and values.
     */
    private val coordinatorStore: Dictionary<String, BaseCoordinator<*>> = Hashtable()

    /**
     * The class name plus the creation time in milliseconds, for example "HomeCoordinator-12345".
     * It is used as the key in coordinatorStore and in the log lines.
     */
    override val id: String = "${javaClass.simpleName}-${System.currentTimeMillis()}"

    /**
     * Asked for from the manager on each read rather than kept by this coordinator.
     */
    val disposeBag: DisposeBag
        get() = coordinatorManager.disposeBag()

    abstract fun start(): Coordinator<T>

    fun <V> coordinate(coordinator: BaseCoordinator<V>): Coordinator<V> {
        // The child is started before anything else. Only the first emission of finished is used,
        // so release runs at most once per coordinate call, and errors from finished are passed to
        // an empty consumer.
        val currentCoordinator = coordinator.start()
        // Release the child coordinator once it reports that it has finished
        currentCoordinator.finished().take(1).subscribe(
            Consumer {
                release(coordinator)
            }, Consumer {})
        // After this call the child is the manager's current coordinator until it finishes.
        store(coordinator)
        return currentCoordinator
    }

    protected fun dismissDialogFragment(view: DialogFragment) {
        navigationManager.dismissDialog(view)
    }

    protected fun canGoBack() = navigationManager.isAnimatedFragmentShown()

    protected fun clearNavigation() = navigationManager.popBackStack()

    protected fun logError(throwable: Throwable) {
        AndroidLogger.logDebug(javaClass.simpleName, throwable.stackTraceToString())
    }

    protected fun handleOnError(throwable: Throwable) = logError(throwable)

    /**
     * BaseFragment is checked first and goes through addFragment, while a DialogFragment is shown
     * as a dialog. Any other PresenterBinding is ignored without an error.
     */
    protected fun showView(view: PresenterBinding<*>) {
        if (view is BaseFragment<*, *>) {
            navigationManager.addFragment(view)
        } else if (view is DialogFragment) {
            navigationManager.showDialog(view)
        }
    }

    protected fun navigateWithSharedElements(
        view: PresenterBinding<*>,
        sharedElements: Map<String, View>
    ) {
        // Unchecked cast: a view that is not a BaseFragment throws ClassCastException here.
        navigationManager.showFragmentWithSharedElements(view as BaseFragment<*, *>, sharedElements)
    }

    open fun openUrl(context: Context, url: String) {
        val intent = CustomTabsIntent.Builder().build()
        val packageName = BrowserUtils.getCustomTabsPackage(context)
        // When no Custom Tabs browser package is found, null or empty, the Navigator opens the
        // URL. Otherwise the tab is locked to that package before it launches.
        if (packageName.isNullOrEmpty()) {
            navigationManager.openUrl(url)
        } else {
            intent.intent.setPackage(packageName)
            intent.launchUrl(context, Uri.parse(url))
        }
    }

    protected fun shareText(message: String, url: String) {
        navigationManager.shareText(message, url)
    }

    private fun <V> release(coordinator: BaseCoordinator<V>) {
        // Read only for the log message; it does not affect the release.
        val previousCoordinator = coordinatorManager.current()
        AndroidLogger.logDebug(
            tag,
            "Release -> PreviousCoordinator: ${previousCoordinator?.id ?: "Root"}, CurrentCoordinator: $id"
        )
        coordinatorStore.remove(coordinator.id)
        // Once its child is released, this coordinator is current again, whatever the manager held
        // before.
        coordinatorManager.setCurrent(this)
    }

    private fun <V> store(coordinator: BaseCoordinator<V>) {
        val previousCoordinator = coordinatorManager.current()
        if (previousCoordinator != null) {
            AndroidLogger.logDebug(
                tag,
                "Store -> PreviousCoordinator: ${previousCoordinator.id}, CurrentCoordinator: ${coordinator.id}"
            )
        } else {
            AndroidLogger.logDebug(tag, "Store -> PreviousCoordinator: Root, CurrentCoordinator: ${coordinator.id}")
        }
        // put replaces any entry with the same id.
        coordinatorStore.put(coordinator.id, coordinator)
        coordinatorManager.setCurrent(coordinator)
    }
}
