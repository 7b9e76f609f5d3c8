/*
 * Creates the live chat screen and presents it as a coordinator. start() has
 * LiveChatFragmentProvider build the fragment together with its view model and stores it in view.
 * It then returns a Coordinator whose output is that view model's action stream and whose
 * finished() stream is dismissSubject. start() must run before getView() or output is used,
 * because view is lateinit.
 */
package my.com.fendavel.radiox.presentation.screens.livechat

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class LiveChatCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val videoInfo: VideoInfo,
    private val allFeeds: List<MutableFeedModel>
) : BaseCoordinator<LiveChatViewModel.LiveChatAction>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private val logTag = LiveChatCoordinator::class.java.simpleName
    private val dismissSubject = PublishSubject.create<Unit>()

    private lateinit var view: LiveChatFragment

    override fun start(): Coordinator<LiveChatViewModel.LiveChatAction> {
        view = LiveChatFragmentProvider(presentationComponent, videoInfo, allFeeds).build()

        return object : Coordinator<LiveChatViewModel.LiveChatAction> {
            override fun finished(): Observable<Unit> = dismissSubject

            // This is a getter, so the view model is looked up on every access rather than
            // captured once. It throws IllegalArgumentException if the fragment's viewModel is
            // null at that moment.
            override val output: Observable<LiveChatViewModel.LiveChatAction> get() =
                requireNotNull(view.viewModel).getOutput()
        }
    }

    fun getView(): LiveChatFragment = view
}
