/*
 * Coordinates the notifications container screen and its two tabs. start() builds and shows the
 * container fragment, links itself to it, and finishes when the container view model emits
 * DoneOutput. Finishing emits on dismissSubject, which the returned Coordinator exposes as
 * finished(). TabAdapter lazily creates the inbox and reminders fragments, and each creation
 * subscribes to its view model. A selected reminder with a link then opens an article child
 * coordinator or, for the inbox, a URL. All subscriptions go into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.notificationscontainer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.presentation.screens.article.ArticleCoordinator
import my.com.fendavel.radiox.presentation.screens.article.ArticleViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.inbox.InboxFragmentModule
import my.com.fendavel.radiox.presentation.screens.inbox.InboxViewModel
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListFactory
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListViewModel
import app.navigation.Navigator

class NotificationContainterCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<NotificationsContainerViewModel.NotificationsContainerOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private val className: String = NotificationContainterCoordinator::class.java.simpleName

    /**
     * Both are set in start(); reading them earlier, for example from TabAdapter.getPageTitle,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: NotificationsContainerFragmentProvider
    private lateinit var view: NotificationsContainerFragment
    /**
     * A PublishSubject, so only subscribers already attached to finished() see the dismissal.
     */
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()

    private fun finish() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * Starts the article flow as a child coordinator; its finished() stream is subscribed with no
     * handlers and the subscription is kept in disposeBag.
     */
    private fun openArticle(feed: NotificationModel): Coordinator<ArticleViewModel.Output> {
        return coordinate(ArticleCoordinator(presentationComponent, navigationManager, coordinatorManager, feed)).apply {
            finished().subscribe().addTo(disposeBag)
        }
    }

    private fun createInboxFragment(): Fragment {
        // The nullable cast skips the subscription when there is no view model, but a view model
        // of another type would throw ClassCastException.
        return InboxFragmentModule(presentationComponent).provideFragment().also { fragment ->
            (fragment.viewModel as InboxViewModel?)?.run {
                getOutput().subscribe {
                    when (it) {
                        is InboxViewModel.InboxOutput.ReminderSelected -> {
                            it.reminder.run {
                                // Blank or whitespace-only links are ignored.
                                if (linkUrl.isNotBlank()) {
                                    // Web links open as an article, anything else goes to the navigation manager
                                    if (linkUrl.startsWith("http") || linkUrl.startsWith("https")) {
                                        openArticle(it.reminder)
                                    } else {
                                        navigationManager.openUrl(linkUrl)
                                    }
                                }
                            }
                        }
                    }
                }.addTo(disposeBag)
            }
        }
    }

    private fun createRemindersFragment(): Fragment {
        return RemindersListFactory(presentationComponent).build().also { fragment ->
            (fragment.viewModel as RemindersListViewModel?)?.run {
                output.subscribe {
                    when (it) {
                        is RemindersListViewModel.RemindersListViewEvent.ReminderSelected -> {
                            it.reminder.run {
                                // Unlike the inbox, any non-blank link here opens as an article,
                                // with no check of its scheme.
                                if (linkUrl.isNotBlank()) {
                                    openArticle(it.reminder)
                                }
                            }
                        }
                    }
                }.addTo(disposeBag)
            }
        }
    }

    /**
     * The fragment is built and shown before the coordinator is attached to it and before its view
     * model's output is subscribed. The returned object is a separate Coordinator, not this
     * instance.
     */
    override fun start(): Coordinator<NotificationsContainerViewModel.NotificationsContainerOutput> {
        presenter = NotificationsContainerFragmentProvider(presentationComponent)
        view = presenter.build()
        showView(view)
        val fragment = view
        fragment.setCoordinator(this)
        (view.viewModel as NotificationsContainerViewModel?)?.run {
            // DoneOutput is the only output, and it finishes this coordinator.
            output.subscribe {
                when (it) {
                    is NotificationsContainerViewModel.NotificationsContainerOutput.DoneOutput -> finish()
                }
            }.addTo(disposeBag)
        }
        return object : Coordinator<NotificationsContainerViewModel.NotificationsContainerOutput> {
            override fun finished(): Observable<Unit> =
                dismissSubject

            /**
             * requireNotNull throws IllegalArgumentException if the fragment has no view model
             * when output is read.
             */
            override val output: Observable<NotificationsContainerViewModel.NotificationsContainerOutput>
                get() = (requireNotNull(view.viewModel) as NotificationsContainerViewModel).output
        }
    }

    /**
     * Inner so it can reach the creation methods and the shown view for page titles.
     */
    inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Each tab's fragment is created once per adapter and then reused, so its view model
         * subscription is added only once; positions other than 0 and 1 get an empty Fragment.
         */
        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> {
                    if (inboxFragment == null) {
                        inboxFragment = createInboxFragment()
                    }
                    inboxFragment!!
                }
                1 -> {
                    if (remindersFragment == null) {
                        remindersFragment = createRemindersFragment()
                    }
                    remindersFragment!!
                }
                else -> Fragment()
            }

        override fun getPageTitle(position: Int): CharSequence =
            when (position) {
                // requireContext throws IllegalStateException if the container fragment is not
                // attached.
                0 -> view.requireContext().getString(R.string.inbox)
                1 -> view.requireContext().getString(R.string.reminders)
                else -> ""
            }

        /**
         * Must match the two positions handled in getItem and getPageTitle.
         */
        override fun getCount(): Int = 2

        private var inboxFragment: Fragment? = null

        private var remindersFragment: Fragment? = null
    }
}
