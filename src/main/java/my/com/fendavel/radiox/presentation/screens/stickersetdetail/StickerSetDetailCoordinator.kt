/*
 * Builds the sticker set detail sheet and routes what its view model emits. `start` creates the
 * fragment, adds it through the navigator, and subscribes to the view model output. `Close`
 * dismisses the sheet and emits on `dismissSubject`. `StickerSelected` opens a child coordinator
 * for that one sticker, and a download reported by the child makes this coordinator signal its own
 * view model to close. All subscriptions go into `disposeBag`, and `start` must run before
 * anything reads `view`.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.stickeritemdetail.StickerItemDetailCoordinator
import my.com.fendavel.radiox.presentation.screens.stickeritemdetail.StickerItemDetailViewModel
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailViewModel.Output

class StickerSetDetailCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val stickerPackModel: StickerPackModel
) : BaseCoordinator<Output>(presentationComponent, navigationManager, coordinatorManager) {
    /**
     * Set only in `start`, so `closeFragment`, the child callback and the returned `output` getter
     * all throw if reached before `start`.
     */
    private lateinit var view: StickerSetDetailFragment
    /**
     * Emits one `Unit` for each `closeFragment` call and is returned as `finished()`, so a
     * subscriber learns when the sheet was dismissed.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    private fun showStickerItemDetailContainer(
        stickerPackModel: StickerPackModel,
        stickerModel: StickerModel
    ) {
        // Each `StickerSelected` starts a new child coordinator with its own subscription, so
        // tapping two stickers leaves two children subscribed.
        coordinate(
            StickerItemDetailCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                stickerPackModel,
                stickerModel
            )
        ).output
            .subscribe {
                when (it) {
                    // Once a sticker was downloaded, close this sheet as well
                    is StickerItemDetailViewModel.StickerItemDetailOutput.DownloadOutput -> {
                        // If the view model is null, or `signals()` or `closeSubject()` returns
                        // null, the download is ignored and the sheet stays open.
                        view.viewModel?.run {
                            signals()?.closeSubject()?.onNext(Unit)
                        }
                    }

                    else -> {
                    }
                }
            }
            .addTo(disposeBag)
    }

    private fun closeFragment() {
        view.dismiss()
        // The dismiss runs first, then the finish signal, so listeners hear about it only after
        // the sheet has been asked to go away.
        dismissSubject.onNext(Unit)
    }

    override fun start(): Coordinator<Output> {
        view =
            StickerSetDetailScreen(presentationComponent, stickerPackModel).createFragment()
        navigationManager.addFragment(view)

        // When the fragment has no view model yet, no subscription is made and Close or sticker
        // taps from this screen go unhandled.
        view.viewModel?.output?.subscribe {
            when (it) {
                Output.Close -> {
                    closeFragment()
                }

                is Output.StickerSelected -> {
                    showStickerItemDetailContainer(it.stickerPack, it.sticker)
                }

                else -> {
                }
            }
        }
            ?.addTo(disposeBag)

        return object : Coordinator<Output> {
            override fun finished(): Observable<Unit> = dismissSubject

            // The getter reads the view model again on every access, and `requireNotNull` throws
            // `IllegalArgumentException` if it is null at that time.
            override val output: Observable<Output> get() = requireNotNull(view.viewModel).output
        }
    }
}
