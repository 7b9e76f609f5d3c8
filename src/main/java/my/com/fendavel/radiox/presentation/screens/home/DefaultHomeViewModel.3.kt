package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel

internal class DefaultHomeViewModel : BaseVideoViewModel(),
    HomeContract {
    private val analyticsService: HomeScreenTracker

    private val radioRepository: RadioRepository

    private val configRepository: ConfigRepository

    private val isAgeSensitiveEnabled: Boolean

    private val luckyDrawRepository: LuckyDrawRepository

    private val loadingSubject: io.reactivex.subjects.a<Boolean>

    private val selectedStationIdSubject: io.reactivex.subjects.a<String>
    private val audioPlayingSubject: io.reactivex.subjects.a<Boolean>
    private val playableMediaSubject: io.reactivex.subjects.a<PlayableMedia>

    private val muteSubject: PublishSubject<Boolean>

    private val audioPauseSubject: PublishSubject<Boolean>

    private val obleNoZoneIdSubject: io.reactivex.subjects.a<String>


    private val selectedGroupSubject: PublishSubject<RadioStreamGroup>

    private val popUpVotingHiddenSignal: PublishSubject<Unit>
    private var hasHandledPopUpVotingClosed: Boolean = false

    private var radioStreamGroups: List<RadioStreamGroup>

    private var brandedFeedCount = 0

    private var brandedFeedPage = 0

    /**
     * Loading is raised here and cleared in doFinally. An empty result is filtered out, so the
     * stored groups and streamGroupsSubject keep their previous value.
     */
    private fun getRadioStreamGroups() {
        loadingSubject.onNext(true)
        compositeDisposable.add(radioRepository.getRadioStreams()
            .compose(applySchedulers2())
            .filter { it.isNotEmpty() }
            .doFinally {
                // doFinally runs on success, on error and on disposal, so the loading flag is
                // always cleared.
                loadingSubject.onNext(false)
            }
            .subscribe({
                // This list is the one that handleStationSelected and playRadioStation search
                // later.
                radioStreamGroups = it
                // When the config allows it, no station is treated as age-sensitive
                if (configRepository.isDownloadAllowed) {
                    // The stations are changed in place, so the cleared flag carries into the
                    // copies made in handleStationSelected.
                    radioStreamGroups.forEach { stream ->
                        stream.stations?.forEach { station ->
                            station.ageSensitiveContent = false
                        }
                    }
                }
                if (isAgeVerifiedSubject.f1()) {
                    streamGroupsSubject.onNext(radioStreamGroups)
                }
                else {
                    streamGroupsSubject.onNext(radioStreamGroups)
                }
                refreshNowPlaying()
                audioPlayingSubject.onNext(false)
            },
                {
                    sessionManager.logException(it)
                    // An exception without a message is reported as an empty string.
                    errorSubject.onNext(it.message ?: "")
                }))
    }

    private fun storeLastPlayedStation(stationId: String) {
        compositeDisposable.add(configRepository
            .storeLastPlayedStation(stationId, true)
            .compose(applySchedulers2())
            .subscribe({

            }, {

            }))
    }

    private fun handleStationSelected(newStation: Station) {
        // Groups with null stations add nothing. If a mediaId occurs in several groups, the first
        // match is used.
        val newList = radioStreamGroups.flatMap { group -> group.stations ?: emptyList() }

        var station = newList.find { it.mediaId == newStation.mediaId }
        // This is called before the copy, even when no match is found and station is null.
        updateRadioStation(station)
        station?.let {
            newStation.name = it.name
            newStation.description = it.description
            newStation.backgroundImages = it.backgroundImages
            newStation.logoSourceUrl = it.imageURL
            // The looked-up value is used, and the station's own obleNoZoneId only when the
            // lookup returns null.
            obleNoZoneIdSubject.onNext(lookupStationName(it.mediaId) ?: it.obleNoZoneId)
            newStation.enableProfile = it.isEnableProfile
            newStation.enableHighlight = it.isEnableHighLight
            newStation.enablePlaylist = it.isEnablePlayList
            newStation.ageSensitiveContent = it.ageSensitiveContent
        }

        // Without a match, newStation is emitted exactly as the repository returned it.
        selectedStationIdSubject.onNext(newStation.id)
        getOutput().onNext(HomeContract.HomeAction.StationSelected(newStation))
    }

    private fun playRadioStation(radioStreamGroup: RadioStreamGroup) {
        // The stored instance is emitted, not the argument. An unknown groupId selects and plays
        // nothing.
        val group = radioStreamGroups.firstOrNull { it.groupId == radioStreamGroup.groupId }

        group?.let {
            selectedGroupSubject.onNext(it)
        }

        // A category group is only selected and starts no playback.
        if (group?.type == "category") {
            return
        }

        group?.stations?.firstOrNull()?.let {
            compositeDisposable.add(radioRepository
                .getStation(it.mediaId)
                .compose(applySchedulers2())
                .filter { !it.id.isNullOrEmpty() }
                .subscribe { newStation ->
                    handleStationSelected(newStation)
                })
        }
    }

    private fun updateMuteState(mute: Boolean, audioPlaying: Boolean) {
        this.muteSubject.onNext(mute)
        // Muting never emits a pause. Unmuting resumes only while audio is playing.
        if (!mute && audioPlaying) {
            this.audioPauseSubject.onNext((false))
        }
    }

    private fun playRadioStationItem(playableMedia: PlayableMedia) {
        compositeDisposable.add(radioRepository
            .getStation(playableMedia.mediaId)
            .compose(applySchedulers2())
            .filter { !it.id.isNullOrEmpty() }
            .compose(applySchedulers2())
            .subscribe({ newStation ->
                handleStationSelected(newStation)
            }, {
                sessionManager.logException(it)
            }))
    }
}
