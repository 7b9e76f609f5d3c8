/*
 * Shows the sticker item detail fragment and closes it when its view model emits DismissOutput.
 * start creates the fragment, adds it through the navigator, and listens to the view model output.
 * It then returns a handle whose finished stream fires after the dismissal. view is lateinit and
 * set only in start, so dismissFragment and the handle's output need start to have run first.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail

import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import coordinator.Coordinator
import coordinator.CoordinatorManager

class StickerItemDetailCoordinator(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        private val stickerPackModel: StickerPackModel,
        private val stickerModel: StickerModel
) : BaseCoordinator<StickerItemDetailViewModel.StickerItemDetailOutput>(
        presentationComponent,
        navigationManager,
        coordinatorManager) {

    private lateinit var view: StickerItemDetailFragment
    private val closeSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun start(): Coordinator<StickerItemDetailViewModel.StickerItemDetailOutput> {

        view = StickerItemDetailScreen(presentationComponent, stickerPackModel, stickerModel).createFragment()
        navigationManager.addFragment(view)

        (view.viewModel as StickerItemDetailViewModel?)?.output?.subscribe {

            if(it == StickerItemDetailViewModel.StickerItemDetailOutput.DismissOutput){
                dismissFragment()
            }
        }?.addTo(disposeBag)

        return object : Coordinator<StickerItemDetailViewModel.StickerItemDetailOutput> {

            override fun finished(): Observable<Unit> = closeSubject

            // The output is read at access time. requireNotNull throws IllegalArgumentException if
            // the view model is null at that point.
            override val output: Observable<StickerItemDetailViewModel.StickerItemDetailOutput> get() =
                    (requireNotNull(view.viewModel) as StickerItemDetailViewModel).output
        }

    }

    private fun dismissFragment(){
        view.dismiss()
        // closeSubject is a PublishSubject, so only subscribers to finished() attached before
        // dismissal see this signal.
        closeSubject.onNext(Unit)
    }


}
