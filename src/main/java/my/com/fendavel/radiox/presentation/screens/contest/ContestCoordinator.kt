/*
 * Builds the contest screen through ContestFactory and turns the actions its view model emits into
 * navigation. Voting, search, notifications and prayer times each open a child coordinator, an
 * alert opens a URL through the navigator, and a share opens a Custom Tab with a share button.
 * start must run first, because it assigns view, which every handler reads. Results from the
 * search and notifications children flow back by pushing Unit into the view model's subjects, and
 * all subscriptions go into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.contest

import my.com.fendavel.radiox.R
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsIntent
import app.adapters.DarkModeHelper
import coordinator.Coordinator
import coordinator.CoordinatorManager
import customtabs.CustomTabsLauncher
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.contest.ContestViewModel.ContestAction
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationContainterCoordinator
import my.com.fendavel.radiox.presentation.screens.notificationscontainer.NotificationsContainerViewModel
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerViewModel
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewCoordinator
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewViewModel
import app.navigation.Navigator
import java.util.Locale

class ContestCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<ContestAction>(presentationComponent, navigationManager, coordinatorManager) {

    /**
     * Assigned only in start, so reading it before start throws because it is lateinit.
     */
    lateinit var view: ContestFragment
        private set

    private val tag = ContestCoordinator::class.java.simpleName

    /**
     * Handed out as the finished stream of the coordinator that start returns.
     */
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun start(): Coordinator<ContestAction> {

        view = ContestFactory(presentationComponent, deeplinkModel).build()

        val feedMainViewModel = view.viewModel
        // The safe calls skip routing entirely when the fragment holds no view model.
        feedMainViewModel?.output?.subscribe {
            // Six action kinds are routed here; the rest, such as OpenDeeplinkAction or
            // LoginStatusAction, reach the empty else branch and do nothing.
            when (it) {
                is ContestAction.OpenVotingAction -> showVoteWebView(it.feed)
                ContestAction.ShowSearchAction -> showSearchContainer()
                ContestAction.ShowNotificationsAction -> showNotificationsContainer()
                is ContestAction.ShowAlertAction -> dispatchAlert(it.data)
                is ContestAction.ShareAction -> shareFeed(it.data)
                ContestAction.ShowPrayerTimesAction -> showPrayerTimesContainer()
                else -> {
                }
            }
        }?.addTo(disposeBag)

        return object : Coordinator<ContestAction> {
            override fun finished(): Observable<Unit> = dismissSubject
            // The getter reads view.viewModel on each access, and requireNotNull throws
            // IllegalArgumentException if the fragment has none.
            override val output: Observable<ContestAction> get() = requireNotNull(view.viewModel).output
        }
    }

    /**
     * Only the middle element of the triple is used, as the URL to open; shareFeed also calls this
     * when the Custom Tab launch falls back.
     */
    private fun dispatchAlert(data: Triple<Boolean, String, String>) {
        navigationManager.openUrl(data.second)
    }

    /**
     * The triple's second element is the page URL and its third is the title; the first is ignored
     * here.
     */
    private fun shareFeed(data: Triple<Boolean, String, String>) {
        val webPageUrl: String? = data.second
        val feedTitle: String? = data.third
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, feedTitle)
        // For example, title Quiz and URL u give the shared text "Quiz u".
        shareIntent.putExtra(Intent.EXTRA_TEXT, "$feedTitle $webPageUrl")
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added only there.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // The request code is fixed at 1, so FLAG_UPDATE_CURRENT replaces the extras of an earlier
        // share PendingIntent, and the button always carries the latest title and URL.
        val pendingIntent = PendingIntent.getActivity(
            view.context, 1, shareIntent, flag
        )
        // Icon for the "Share" action button
        val icon =
            BitmapFactory.decodeResource(view.context?.resources, R.drawable.ic_share)
        val builder = CustomTabsIntent.Builder()
        DarkModeHelper.applyColorScheme(builder)
        // The share action button is left out when the manufacturer is xiaomi; the English locale
        // keeps the lowercase comparison independent of the device language.
        if (Build.MANUFACTURER.lowercase(Locale.ENGLISH) != "xiaomi") {
            builder.setActionButton(
                icon,
                "Share", pendingIntent
            )
        }
        // The trailing callback ignores both of its arguments and opens the same URL through
        // dispatchAlert.
        CustomTabsLauncher.launch(
            view.activity,
            builder.build(),
            Uri.parse(webPageUrl)
        ) { _, _ -> dispatchAlert(data) }
    }

    /**
     * The feed's linkUrl and captionWebTitle become the VotingData for the child coordinator.
     */
    private fun showVoteWebView(feed: FeedModel): Coordinator<VoteWebViewViewModel.VoteWebViewOutput> {
        return coordinate(
            VoteWebViewCoordinator(
                presentationComponent, navigationManager, coordinatorManager,
                VotingData(feed.linkUrl, feed.captionWebTitle)
            )
        )
    }

    private fun showSearchContainer(): Coordinator<SearchContainerViewModel.SearchContainerOutput> {
        val searchContainerCoordinator = SearchContainerCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager
        )
        val searchContainer = coordinate(searchContainerCoordinator)
        val isOpenCompleted = searchContainer.output
        // Only Opened is acted on: it tells the contest view model through searchSubject that the
        // search container opened.
        val closeSignal = isOpenCompleted.subscribe {
            when (it) {
                SearchContainerViewModel.SearchContainerOutput.Opened -> view.viewModel?.subjects?.searchSubject?.onNext(
                    Unit
                )
                else -> {
                }
            }
        }
        closeSignal.addTo(disposeBag)
        return searchContainer
    }

    private fun showNotificationsContainer(): Coordinator<NotificationsContainerViewModel.NotificationsContainerOutput> {
        val notificationsContainer = NotificationContainterCoordinator(
            presentationComponent, navigationManager, coordinatorManager
        )
        val coordinator = coordinate(notificationsContainer)
        // DoneOutput is forwarded to notificationsSubject; the empty error handler swallows errors
        // from the child's output stream.
        val closeSignal = coordinator.output.subscribe({
            when (it) {
                is NotificationsContainerViewModel.NotificationsContainerOutput.DoneOutput -> {
                    view.viewModel?.subjects?.notificationsSubject?.onNext(
                        Unit
                    )
                }
                else -> {
                }
            }
        }, {})
        closeSignal.addTo(disposeBag)
        return coordinator

    }

    private fun showPrayerTimesContainer(): Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {
        // The child receives DeeplinkModel.EMPTY_DEEPLINKMODEL rather than this screen's
        // deeplinkModel, and its output is not observed.
        return coordinate(
            PrayerTimesContainerCoordinator(
                presentationComponent, navigationManager, coordinatorManager,
                DeeplinkModel.EMPTY_DEEPLINKMODEL
            )
        )
    }
}
