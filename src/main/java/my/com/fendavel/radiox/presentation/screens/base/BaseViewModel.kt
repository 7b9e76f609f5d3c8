/*
 * Base for screen view models, with shared sync and list-state helpers. The sync chain reads the
 * user config and either fetches an app token or passes the config's station, notifications and
 * cached podcasts into ConfigRepository. Other helpers mark liked feeds and keep the buffering,
 * playing and selected flags on a list of audio clips matched to the current item. applySchedulers
 * subscribes a chain on scheduler.io() and delivers it on scheduler.mainThread(), and the sync
 * chain applies it itself. Subclasses share compositeDisposable for subscriptions and
 * alertDialogSubject for dialogs, and can override syncNotifications to handle notifications
 * during sync.
 */
package my.com.fendavel.radiox.presentation.screens.base

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCache
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UserConfig
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DefaultPodcastModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PodcastFollowModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import schedulers.SchedulerProvider

abstract class BaseViewModel
constructor(
    val scheduler: SchedulerProvider
) : ScreenContract {
    companion object {}

    protected var compositeDisposable: CompositeDisposable = CompositeDisposable()
    // A PublishSubject passes each alert only to observers subscribed at the moment it is emitted,
    // and nothing is replayed.
    val alertDialogSubject = PublishSubject.create<AlertDialogModel>()

    protected fun syncUlmUserData(configRepository: ConfigRepository): Observable<String> {
        AndroidLogger.logDebug("SyncWorks", "Starting Sync UlmUser Data")
        // When the stored config equals EMPTY_CONFIG, the chain emits whatever getAppToken emits.
        // Otherwise it runs the user data, cached podcast and save steps in order and emits an
        // empty string once they finish.
        return configRepository.getUserConfig()
                .flatMap { userConfigModel ->
                    if(userConfigModel == UserConfig.EMPTY_CONFIG){
                        configRepository.getAppToken()
                    }else{
                        syncUserData(userConfigModel, configRepository)
                                .flatMap {
                                    configRepository.getCachedPodcasts()
                                }.map {
                                    listPodcastCacheFromApi ->
                                        cachePodcasts(listPodcastCacheFromApi, configRepository)
                                }.flatMap {
                                    Observable.just("")
                                }
                    }

                }.compose(applySchedulers())
    }

    protected fun cachePodcasts(listPodcastCacheFromApi: List<PodcastCache>, configRepository: ConfigRepository){
        // A new model is built on each call, so the saved follow model holds only the entries from
        // this input, and an empty input saves an empty list.
        val podcastFollowModel = PodcastFollowModel()
        val podcasts = podcastFollowModel.podcasts

        listPodcastCacheFromApi.forEach { data->
            data?.let {
                podcasts.add(DefaultPodcastModel(it))
            }
        }

        configRepository.savePodcastFollow(podcastFollowModel)

    }

    protected fun syncUserData(userConfig: UserConfigModel, configRepository: ConfigRepository): Observable<Unit> {
        // A config model of any other type emits Unit at once and leaves the repository untouched.
        if (userConfig !is UserConfig) {
            return Observable.just(Unit)
        }

        configRepository.updateSelectedStation(userConfig.lastPlayedStation, true)

        // Each emitted notification list is handed to the syncNotifications hook, so the stream
        // emits Unit per list.
        return configRepository.getNotifications().map { notificationList ->
            syncNotifications(notificationList, userConfig)
        }
    }

    // Reads the cached profile on the io scheduler and only logs whether the read succeeded or
    // failed; the profile value itself is not used.
    protected fun logOutUser(authRepository : UlmAuthRepository){
        authRepository
            .getCachedUlmProfile()
            .compose(applySchedulers())
            .subscribe(
                { ulmProfile ->
                    AndroidLogger.logDebug("SyncWorks", "Success Logout Because Sync Error")
                },
                { throwable ->
                    AndroidLogger.logError("SyncWorks", "$throwable")
                })
    }

    // Marks each feed whose feedId is among the liked item ids as liked. The feeds are changed in
    // place and the same list is returned. Feeds not in the set keep their current like value.
    protected fun injectLikesToFeeds(feeds: List<FeedModel>, configRepository: ConfigRepository): Observable<List<FeedModel>> {
        val mutableFeeds = feeds as List<MutableFeedModel>
        return configRepository.getLikedItemIds()
            .map { likedFeeds ->
                mutableFeeds.forEach { feed ->
                    if(likedFeeds.any { it == feed.feedId }) {
                        feed.setLike(true)
                    }
                }

                return@map feeds
            }
    }


    // Hook for subclasses; does nothing by default
    open fun syncNotifications(notificationList: List<NotificationModel>, userConfig: UserConfig) {}

    protected fun resetClipStates(list: List<AudioClipModel>, newItem: AudioClipModel?, workingState: String?): Int {
        // Returns -1 when the list is empty, when newItem or workingState is null, or when no clip
        // shares newItem's mediaId.
        var index = -1

        if (list.isNotEmpty()) {
            // NOTE - Clear the old selected item
            list.forEach {
                it.buffering = false
                it.playing = false
                it.selected = false
            }

            // NOTE - Fill state into the new selected item
            if (newItem != null && workingState != null) {
                index = list.indexOfFirst {
                    it.mediaId == newItem.mediaId
                }

                if(index > -1) {
                    // For example, PLAYING gives playing true, buffering false and selected true,
                    // while any other state such as PAUSED sets only selected.
                    list[index].buffering = (workingState == "BUFFERING")
                    list[index].playing = (workingState == "PLAYING")
                    list[index].selected = true
                }
            }
        }

        return index
    }

    // Works like resetClipStates but clears only the clip at lastIndex, so passing the index
    // returned by the previous call, e.g. 2, clears that clip before the new one is marked.
    // lastIndex must be -1 or inside the list, or the list access throws.
    protected fun updateClipStates(list: List<AudioClipModel>, newItem: AudioClipModel?, workingState: String?, lastIndex: Int): Int {
        var index = -1

        if (list.isNotEmpty()) {
            // NOTE - Clear the old selected item
            if(lastIndex != -1){
                list[lastIndex].buffering = false
                list[lastIndex].playing = false
                list[lastIndex].selected = false
            }

            // NOTE - Fill state into the new selected item
            if (newItem != null && workingState != null) {
                index = list.indexOfFirst {audioClipModel ->
                    audioClipModel.mediaId == newItem.mediaId
                }

                if(index > -1) {
                    list[index].buffering = (workingState == "BUFFERING")
                    list[index].playing = (workingState == "PLAYING")
                    list[index].selected = true
                }
            }
        }

        return index
    }

    // Use it with compose on any Observable, so upstream work runs on scheduler.io() and emissions
    // arrive on scheduler.mainThread().
    protected fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer { obs ->
            obs
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.mainThread())
        }
    }

    // Applies the same thread switch as applySchedulers, but for Single streams.
    protected fun <T> applySingleSchedulers(): SingleTransformer<T, T> {
        return SingleTransformer { obs ->
            obs
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.mainThread())
        }
    }
}
