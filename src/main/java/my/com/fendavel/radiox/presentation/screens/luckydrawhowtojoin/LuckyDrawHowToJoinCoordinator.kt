/*
 * Starts the how-to-join screen. start builds the fragment and subscribes to its view model output
 * only to log errors. It returns a coordinator whose output reads the view model on every access.
 * Nothing in this class emits on eventSubject, so finished never signals from here.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class LuckyDrawHowToJoinCoordinator(
	presentationComponent: AppComponent,
	navigationManager: Navigator,
	coordinatorManager: CoordinatorManager

) :
	BaseCoordinator<LuckyDrawHowToJoinViewModel.Output>(
		presentationComponent,
		navigationManager,
		coordinatorManager
	) {

	private val TAG: String = LuckyDrawHowToJoinCoordinator::class.java.simpleName
	private val eventSubject = PublishSubject.create<Unit>()

	override fun start(): Coordinator<LuckyDrawHowToJoinViewModel.Output> {


		// view must be assigned here, before the output getter below runs, because reading an
		// unset lateinit field throws.
		view = LuckyDrawHowToJoinBuilder(presentationComponent).build()

		view.viewModel?.output?.subscribe(
			{
				// no output is handled here
			},
			{ AndroidLogger.logError(TAG, it.stackTraceToString()) }
		)?.disposedBy(disposeBag)

		return object : Coordinator<LuckyDrawHowToJoinViewModel.Output> {
			override fun finished(): Observable<Unit> = eventSubject
			// requireNotNull throws IllegalArgumentException if the fragment's view model is null
			// when output is read.
			override val output: Observable<LuckyDrawHowToJoinViewModel.Output> get() =
				requireNotNull(view.viewModel).output
		}
	}

	lateinit var view: LuckyDrawHowToJoinFragment

}
