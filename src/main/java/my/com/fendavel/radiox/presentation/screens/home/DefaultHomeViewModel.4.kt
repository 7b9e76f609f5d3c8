package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel

class DefaultHomeViewModel(
    private val radioRepository: RadioRepository,
    private val configRepository: ConfigRepository,
    private val isAgeSensitiveEnabled: Boolean,
    private val luckyDrawRepository: LuckyDrawRepository,
) : BaseVideoViewModel(), HomeContract {

    private val selectedStationIdSubject: BehaviorSubject<String> = BehaviorSubject.create()

    private val stationSubject: BehaviorSubject<RadioStation> = BehaviorSubject.create()

    private var pinnedFeeds: ArrayList<MutableFeedModel> = arrayListOf()
    private var remindedFeeds: ArrayList<MutableFeedModel> = arrayListOf()

    private var homeFeedPage: Int = 0
    private var brandedFeedCount: Int = 0

    private var feedList: ArrayList<MutableFeedModel> = arrayListOf()

    private val feedSubject: PublishSubject<FeedModel> = PublishSubject.create<FeedModel>()

    private var radioStreamGroups: List<RadioStreamGroup> = emptyList()

    // Rebuilds remindedFeeds from feedList, inserting a pinned feed or an ad placeholder
    // every mrec interval, alternating between the two while pinned feeds remain.
    private fun interleaveAdsWithFeeds() {
        remindedFeeds.clear()
        val ad: Advertisement.AdvertisementItem = configRepository.getAdvertisement().mrec
        // Each pinned feed appears at most once, and only in place of an insert slot.
        var shouldAddPinnedFeed: Boolean = pinnedFeeds.size > 0
        var pinnedFeedIndex: Int = 0
        for ((index, feed) in feedList.withIndex()) {
            val interval: Int? = ad.interval
            // Slot zero never gets an insert, and a null interval copies feedList unchanged. With
            // interval 3, feeds f0..f6 and one pinned p0, the result is f0 f1 f2 p0 f3 f4 f5 AD
            // f6.
            if (index != 0 && interval != null && index % interval == 0) {
                if (shouldAddPinnedFeed) {
                    remindedFeeds.add(pinnedFeeds[pinnedFeedIndex])
                    shouldAddPinnedFeed = false
                    pinnedFeedIndex += 1
                } else {
                    remindedFeeds.add(MutableFeedModel.AD_MODEL)
                    if (pinnedFeedIndex < pinnedFeeds.size - 1) {
                        shouldAddPinnedFeed = true
                    }
                }
            }
            remindedFeeds.add(feed)
        }
    }

    // Re-emits the current station id, if any, to the subscribers.
    private fun emitSelectedStationId() {
        val value: String? = selectedStationIdSubject.value
        if (value != null) {
            selectedStationIdSubject.onNext(value)
        }
    }

    private fun clearStationSelections() {
        var selectedStation: RadioStation? = null
        for (group in radioStreamGroups) {
            // If several groups report a selected station, the last one found wins.
            val station: RadioStation? = group.stations?.firstOrNull { it.selected }
            if (station != null) {
                selectedStation = station
            }
        }
        // The old station is emitted already deselected, so observers see it cleared before any
        // new selection.
        selectedStation?.selected = false
        selectedStation?.let { stationSubject.onNext(it) }
        val groups = radioStreamGroups.toMutableList()
        for ((index, group) in groups.withIndex()) {
            val stations = group.stations
            if (!stations.isNullOrEmpty()) {
                val mutableStations = stations.toMutableList()
                // These are the same station instances the groups held, so the flag is cleared on
                // the shared objects.
                for (station in mutableStations) {
                    station.selected = false
                }
                groups[index] = groups[index].copy(stations = mutableStations.toList())
            }
        }
        radioStreamGroups = groups.toList()
    }

    private fun updateLike(feedModel: FeedModel, like: Int) {
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), like)
        // The feed is re-emitted only after the server accepts the interaction. Errors are logged,
        // not shown.
        compositeDisposable.c(
            radioRepository.sendSocialInteraction(model)
                .compose(applySchedulers())
                .subscribe({ feedSubject.onNext(feedModel) }) {
                    sessionManager.logException(it)
                }
        )
    }

    private fun updateReminder(feedModel: MutableFeedModel, isReminded: Boolean) {
        // An already reminded feed gets its notification sent now, otherwise one is scheduled.
        // Errors are ignored.
        val observable = if (isReminded) {
            configRepository.sendNotification(feedModel)
        } else {
            configRepository.scheduleNotification(feedModel)
        }
        compositeDisposable.c(
            observable.compose(applySchedulers())
                .subscribe({ }, { })
        )
    }

    private fun selectStation(station: RadioStation?) {
        // Clearing first keeps at most one station selected. A null station only clears.
        clearStationSelections()
        if (station == null) return
        station.selected = true
        stationSubject.onNext(station)
        storeLastPlayedStation(station.mediaId)
    }

    /**
     * The count rises and is emitted before the request, and a failed request does not lower it.
     * Passing a non-MutableFeedModel throws ClassCastException.
     */
    private fun updateShare(feedModel: FeedModel) {
        (feedModel as MutableFeedModel).shareCount = feedModel.shareCount + 1
        feedSubject.onNext(feedModel)
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), 1)
        val observable = radioRepository.retractSocialInteraction(model)
            .compose(applySchedulers())
        observable.subscribe({ }, { })
    }

}
