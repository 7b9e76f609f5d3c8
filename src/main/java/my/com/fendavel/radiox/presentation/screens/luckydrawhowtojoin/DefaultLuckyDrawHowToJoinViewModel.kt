/*
 * Turns each view event into a fresh gamification config fetch and sends the contest's how-to-join
 * image URL to the view. set wires the event stream, and getViewData exposes the same image
 * subject. Because that subject is a PublishSubject, a URL emitted before the view subscribes is
 * not replayed to it.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLuckyDrawHowToJoinViewModel(
	scheduler: SchedulerProvider,
	configRepository: ConfigRepository

) :
	BaseViewModel(scheduler),
	LuckyDrawHowToJoinViewModel {
	class EmptyInput : LuckyDrawHowToJoinViewModel.Input

	private val input = EmptyInput()
	/**
	 * Replays only the latest output to each new subscriber. Nothing in this class emits on it.
	 */
	override val output = ReplaySubject.create<LuckyDrawHowToJoinViewModel.Output>(1)
	private val imageSubject = PublishSubject.create<String>()
	private val configRepository: ConfigRepository = configRepository

	override fun set(viewEvent: LuckyDrawHowToJoinViewModel.ViewEvent): Disposable {
		// flatMap starts one config request per event and merges the results. Configs with no
		// lifeStyleContest are filtered out first, so the !! in the map cannot throw. Under RxJava
		// rules an error ends this chain, so later events are not processed.
		compositeDisposable.add(
			viewEvent.events.flatMap { configRepository.getGamificationConfig() }
				.filter { it.lifeStyleContest != null }
				.map { it.lifeStyleContest!! }
				.subscribe({
					it?.let { lifeStyleContest ->
						imageSubject.onNext(lifeStyleContest.getImage("howToJoin"))
					}
				},
					{
						// errors are ignored
					})
		)

		return compositeDisposable
	}

	override fun getViewData() = object : LuckyDrawHowToJoinViewModel.ViewData {
		override val imageUrls: Observable<String>
			get() = imageSubject
	}
}
