/*
 * Declares the reactive contract between the podcast details view and its view model. The view
 * model exposes state as streams that the view renders, and the view hands its event streams in
 * through subscribeViewEvents. Navigation and other one-off results leave as PodcastDetailsOutput
 * values on output. subjects exposes two PublishSubjects that values can be pushed into from
 * outside the view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions.DefaultPodcastDetailsOptionsDialogViewModel
import io.reactivex.Observable as o_2

interface PodcastDetailsContract : ScreenContract {
    /**
     * Every member is a stream, so the view renders whatever each one emits rather than reading
     * fixed values.
     */
    interface PodcastDetailsState : ScreenContract.StateSignals {
        val title: o_2<String>
        /**
         * Each emission pairs a PlayableMedia with a String; playClicks in the view events uses
         * the same pair type.
         */
        val playing: o_2<Pair<PlayableMedia,String>>
        val isFavourite: o_2<Boolean>
        val isSubscribed: o_2<Boolean>
        val isPremium: o_2<Boolean>
        val isDownloadable: o_2<Boolean>
        val audioClips: o_2<List<AudioClipModel>>
        val categories: o_2<List<PodcastCategoryShow>>
        val download: o_2<DownloadItem>
        val podcast: o_2<PodcastModel>
        /**
         * Redeclares the base StateSignals member so this contract lists it with the other state
         * streams.
         */
        override val isLoading : o_2<Boolean>
        val isDownloading : o_2<Boolean>
        val downloads: o_2<List<DownloadItem>>
        val isRefreshing: o_2<Boolean>
    }

    /**
     * Each member is a stream of user actions or view-side requests; it reaches the view model
     * only when passed to subscribeViewEvents.
     */
    interface PodcastDetailsViewEvents : ScreenContract.Signals {
        val retry: o_2<Unit>

        val tabSelected: o_2<Int>

        val backClicks: o_2<Unit>
        val shareClicks: o_2<Unit>
        val closeClicks: o_2<Unit>
        val podcastClicks: o_2<PodcastModel>
        val audioClipClicks: o_2<AudioClipModel>
        val subscribeClicks: o_2<Unit>
        val downloadClicks: o_2<Unit>
        val playClicks: o_2<Pair<PlayableMedia,String>>
        val audioClipDownload: o_2<AudioClipModel>
        val alertDialog: o_2<AlertDialogModel>
        val playAudioClips: o_2<Pair<List<AudioClipModel>,Int>>
        val podcastRefresh: o_2<PodcastModel>
        val refreshClicks: o_2<Unit>
        val audioClipSelected: o_2<AudioClipModel>
        val optionsClicks: o_2<Unit>
        val selectedTab: o_2<Int>
    }

    val state: PodcastDetailsState
    val output: o_2<PodcastDetailsOutput>
    /**
     * The returned Disposable is how the caller releases the subscriptions this call makes on
     * viewEvent, so it should be disposed when the view goes away.
     */
    fun subscribeViewEvents(viewEvent: PodcastDetailsViewEvents): Disposable

    /**
     * Because these are PublishSubjects, a value pushed before anyone subscribes is not replayed
     * to later subscribers.
     */
    interface PodcastDetailsSubjects {
        val podcast: PublishSubject<PodcastModel>
        val options: PublishSubject<DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections>
    }
    val subjects: PodcastDetailsSubjects

    /**
     * Being sealed, a when over these outputs can be checked for exhaustiveness, so adding a case
     * forces every such when to handle it.
     */
    sealed class PodcastDetailsOutput : ScreenContract.Marker {
        class PodcastDetailsLoaded(val podcastDetails: PodcastModel): PodcastDetailsOutput()
        /**
         * fromDeeplink defaults to false, so callers that omit it produce a normal, non-deeplink
         * play request.
         */
        class PlayAudioClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int, val fromDeeplink: Boolean = false) : PodcastDetailsOutput()
        object NavigateBack : PodcastDetailsOutput()
        object Close: PodcastDetailsOutput()
        class ShowPodcast(val podcastModel: PodcastModel):PodcastDetailsOutput()
        object Download2: PodcastDetailsOutput()
        class StringPair protected constructor(): PodcastDetailsOutput() {
            var first: String? = null
            var second: String? = null
        }
        class OpenPodcast(val podcastId: Int): PodcastDetailsOutput()
        object Subscribe : PodcastDetailsOutput()
        object Share  : PodcastDetailsOutput()
        object Refresh: PodcastDetailsOutput()
        /**
         * Both fields use the same enum type; the SORT_ and FILTER_ entries tell the two
         * selections apart.
         */
        class OptionsSelected(val selectedSortOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections, val selectedFilterOption: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections): PodcastDetailsOutput()

        class ShareRequested(val shareItem: ShareItem): PodcastDetailsOutput()
    }
}
