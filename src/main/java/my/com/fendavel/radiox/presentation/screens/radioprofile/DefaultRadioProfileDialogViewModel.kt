/*
 * Drives a radio station profile dialog with RxJava. Start and retry events from bindEvents fetch
 * the station matching stationId, and the loading, station, enabled and error subjects they fill
 * are exposed through state. Link clicks read the latest loaded station, log a share through the
 * tracker and emit OpenUrl; back or close emits Close. All of these outputs go to one replaying
 * output subject.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.RadioStationModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultRadioProfileDialogViewModel(
        scheduler: SchedulerProvider,
        private val radioRepository: RadioRepository,
        private val configRepository: ConfigRepository,
        private val analyticsService: PlaybackTracker,
        private val stationId: String
) : BaseViewModel(scheduler), RadioProfileDialogViewModel {

    private class EmptyInput : RadioProfileDialogViewModel.Signal
 
	private val input: RadioProfileDialogViewModel.Signal = EmptyInput()
	/**
	 * Size one, so a new subscriber gets only the most recent Close or OpenUrl.
	 */
	override val output = ReplaySubject.createWithSize<RadioProfileDialogViewModel.Output>(1)

	private val loadingSubject = BehaviorSubject.createDefault(false)
	private val selectedStationSubject = BehaviorSubject.create<RadioStation>()
    private val enabledSubject = BehaviorSubject.create<Boolean>()

    /**
     * Unlike the Behavior subjects, this keeps no value, so a view that subscribes late misses
     * earlier error flags.
     */
    private val errorSubject = PublishSubject.create<Boolean>()

	// Emits the station whose media id matches stationId, or signals an error when none matches
	private fun fetchRadioStation() {
		loadingSubject.onNext(true)
		// Clearing the error at the start of each attempt lets a retry hide the previous error
		// before the result arrives.
		errorSubject.onNext(false)

		compositeDisposable.add(radioRepository.getRadioStreams()
                .compose(applySchedulers())
                .doFinally { loadingSubject.onNext(false) }
                .subscribe({
                    // Stations from all groups are flattened, with null lists treated as empty,
                    // and the first mediaId match wins. apply returns the station itself, so the
                    // elvis branch runs only when nothing matched; for example, a match in the
                    // second of two groups emits that station once and no error.
                    it.flatMap { group -> group.stations ?: emptyList() }
                            .find { radioStation -> radioStation.mediaId == stationId }
                            ?.apply { selectedStationSubject.onNext(this) }
                            ?: errorSubject.onNext(true)
                }, {
                    // A failing repository call is reported the same way as a missing station.
                    errorSubject.onNext(true)
                })
        )
	}

    private fun findStationModel(): RadioStationModel {
        return configRepository.getRadioStationById(stationId);
    }

	/**
	 * Before a station loads, EMPTY_MODEL is returned, so the link filters below test its fields
	 * instead.
	 */
	private fun findSelectedStation() = if (selectedStationSubject.hasValue()) selectedStationSubject.value!! else RadioStation.EMPTY_MODEL

	override fun bindEvents(viewEvent: RadioProfileDialogViewModel.ViewEvents): Disposable {
		// Each bind starts a new container, which fetchRadioStation also adds to; the returned one
		// lets the caller dispose everything bound here.
		compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.startSignals
				.subscribe({ _ ->
					fetchRadioStation()
				}, {}))

		compositeDisposable.add(viewEvent.retryClicks
				.subscribe({
					fetchRadioStation()
				}, {}))

        compositeDisposable.add(viewEvent.isEnabled
                .subscribe({
                    enabledSubject.onNext(it)
                }, {}))

		// Position events are mapped to Unit so they can merge with close clicks; either one
		// produces Close.
		val pressBackAndClose = Observable.merge(viewEvent.position.map { }, viewEvent.closeClicks)
				.map { RadioProfileDialogViewModel.Output.Close }
		compositeDisposable.add(pressBackAndClose.bindTo(output))

        val website = viewEvent.webClicks
                .filter{ !findSelectedStation().website.isBlank() }
                .map{ findSelectedStation().website }
                .map {
                    analyticsService.onRadioShared(findStationModel(), "Website")
                    RadioProfileDialogViewModel.Output.OpenUrl(it)
                }
        compositeDisposable.add(website.bindTo(output))

        val facebook = viewEvent.facebookClicks
                .filter{ !findSelectedStation().facebook.isNullOrBlank() }
                .map{ findSelectedStation().facebook!! }
                .map {
                    analyticsService.onRadioShared(findStationModel(), "Facebook")
                    RadioProfileDialogViewModel.Output.OpenUrl(it)
                }
        compositeDisposable.add(facebook.bindTo(output))

        // Unlike the website, Facebook and Twitter streams, there is no filter: every refresh
        // request logs "Youtube" and opens a fixed address.
        val youtube = viewEvent.refreshRequests
                .map{
                    analyticsService.onRadioShared(findStationModel(), "Youtube")
                    RadioProfileDialogViewModel.Output.OpenUrl("https://youtube.com")
                }
        compositeDisposable.add(youtube.bindTo(output))

        val instagram = viewEvent.dismissRequests
                .map{
                    analyticsService.onRadioShared(findStationModel(), "Instagram")
                    RadioProfileDialogViewModel.Output.OpenUrl("https://instagram.com")
                }
        compositeDisposable.add(instagram.bindTo(output))

        val twitter = viewEvent.twitterClicks
                .filter{ !findSelectedStation().twitter.isNullOrBlank() }
                .map{ findSelectedStation().twitter!! }
                .map {
                    analyticsService.onRadioShared(findStationModel(), "Twitter")
                    RadioProfileDialogViewModel.Output.OpenUrl(it)
                }
        compositeDisposable.add(twitter.bindTo(output))

		return compositeDisposable
	}

	/**
	 * A new object is built on each access, but every instance hands out the same shared subjects.
	 */
	override val state: RadioProfileDialogViewModel.State get() = object : RadioProfileDialogViewModel.State {
		private val never = Observable.never<Station>()

		override val isLoading = loadingSubject
		override fun getStation() = selectedStationSubject
        override fun isContentLoaded() = enabledSubject
        override fun isError() = errorSubject
	}
}
