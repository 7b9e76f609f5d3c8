/*
 * Runs a search screen whose container fragment shows four result tabs (article, video, podcast,
 * contest) and sends each tab's actions on to follow-up screens. start() builds the container,
 * adds it through the navigator and subscribes to its output: a text change is pushed to every
 * tab, and selecting a tab resends the stored text to that tab only. The tab fragments are created
 * on first need and cached in nullable fields. searchAllTabs, sendSearchTextToTab and
 * SearchPagerAdapter share that cache, so whichever runs first creates a tab and the others reuse
 * it. Redirect and Forward outputs open an age-verification dialog, which on consent performs the
 * original action, and every subscription is added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build

import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import io.reactivex.subjects.PublishSubject

import app.adapters.UiHelper
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.SearchVideoInfo
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.article.ArticleCoordinator
import my.com.fendavel.radiox.presentation.screens.article.ArticleViewModel
import my.com.fendavel.radiox.presentation.screens.articlesearch.ArticleSearchContract
import my.com.fendavel.radiox.presentation.screens.articlesearch.ArticleSearchFragment
import my.com.fendavel.radiox.presentation.screens.articlesearch.ArticleSearchFragmentProvider
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerCoordinator
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerFragment
import my.com.fendavel.radiox.presentation.screens.miniplayer.MiniPlayerViewModel
import my.com.fendavel.radiox.presentation.screens.podcastsearch.PodcastSearchInjection
import my.com.fendavel.radiox.presentation.screens.podcastsearch.PodcastSearchFragment
import my.com.fendavel.radiox.presentation.screens.podcastsearch.PodcastSearchViewModel
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedCoordinator
import my.com.fendavel.radiox.presentation.screens.videofeed.VideoFeedViewModel
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchFragment
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchScreen
import my.com.fendavel.radiox.presentation.screens.videosearch.VideoSearchViewModel
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewCoordinator
import my.com.fendavel.radiox.presentation.screens.votewebview.VoteWebViewViewModel

import app.di.AppComponent as PresentationComponent

import coordinator.Coordinator
import coordinator.CoordinatorManager

import customtabs.CustomTabsLauncher
import app.navigation.Navigator

/**
 * deeplinkModel defaults to EMPTY_DEEPLINKMODEL and is handed unchanged to
 * SearchContainerPresenter in start(). Everything else this class does is driven by outputs of the
 * fragments and coordinators it creates.
 */
class SearchContainerCoordinator(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel = DeeplinkModel.EMPTY_DEEPLINKMODEL
) : BaseCoordinator<SearchContainerViewModel.SearchContainerOutput>(presentationComponent, navigationManager,
    coordinatorManager
) {
    /**
     * Assigned only in start(). Every handler and the pager adapter read it, so calling any of
     * them before start() throws UninitializedPropertyAccessException.
     */
    private lateinit var containerFragment: SearchContainerFragment
    private val tag = SearchContainerCoordinator::class.java.simpleName
    /**
     * A PublishSubject keeps no past values, so only observers subscribed to finished() at the
     * moment emitReleaseSignal runs receive the close signal.
     */
    private val closeSubject = PublishSubject.create<Unit>()
    /**
     * Kept after start() builds the container from it.
     */
    private var containerFactory: SearchContainerPresenter? = null
    /**
     * Holds the last text from SearchTextChanged so that a later ItemSelected can resend it to the
     * selected tab. Until the first change it keeps its initial value.
     */
    private var searchText: String = ""
    /**
     * Built with type "article". contestFragment below is the same fragment class built with type
     * "contest".
     */
    private var articleFragment: ArticleSearchFragment? = null
    /**
     * Created lazily. showVideoFeed also writes feed selections back into this fragment's
     * resultsSubject.
     */
    private var videoFragment: VideoSearchFragment? = null
    /**
     * Created lazily. The age-verification replay pushes into this fragment's dismissSubject.
     */
    private var podcastFragment: PodcastSearchFragment? = null
    private var contestFragment: ArticleSearchFragment? = null
    /**
     * Set from the first mini player coordinator's view and then reused, so later showMiniPlayer
     * calls commit this same fragment instance.
     */
    private var miniPlayerFragment: MiniPlayerFragment?=null

    /**
     * The container is added to the navigator and given this coordinator before its output is
     * subscribed. If its viewModel is null, the subscription is skipped and none of the
     * container's outputs is handled.
     */
    override fun start(): Coordinator<SearchContainerViewModel.SearchContainerOutput> {
        containerFactory = SearchContainerPresenter(presentationComponent, deeplinkModel)
        containerFragment = containerFactory!!.build()
        navigationManager.addFragment(containerFragment)
        containerFragment.setCoordinator(this)
        val containerModel = containerFragment.viewModel
        containerModel?.output?.subscribe {
            when (it) {
                is SearchContainerViewModel.SearchContainerOutput.Cleared -> {
                    // Cleared and Opened take the same path: signal finish to observers, then
                    // clear navigation.
                    emitReleaseSignal()
                }
                is SearchContainerViewModel.SearchContainerOutput.SearchTextChanged -> {
                    // Stores the text and fans it out to all four tabs, creating any tab not yet
                    // built.
                    searchAllTabs(it.searchText)
                }

                is SearchContainerViewModel.SearchContainerOutput.ItemSelected -> {
                    // The index is the tab position. 0 to 3 map to article, video, podcast and
                    // contest, and any other value does nothing.
                    sendSearchTextToTab(it.index)
                }
                SearchContainerViewModel.SearchContainerOutput.Dismissed -> {
                    // Dismissing the search brings back the mini player under the container.
                    showMiniPlayer()
                }
                SearchContainerViewModel.SearchContainerOutput.Opened -> {
                    emitReleaseSignal()
                }
                is SearchContainerViewModel.SearchContainerOutput.Forward->{
                    // Forward wraps another screen's output, which is replayed only after the age
                    // check passes.
                    showSensitiveContentPopup(it.output)
                }
                else -> {}
            }
        }?.addTo(disposeBag)

        // finished() returns closeSubject itself, so observers get the signal sent by
        // emitReleaseSignal.
        return object : Coordinator<SearchContainerViewModel.SearchContainerOutput> {
            override fun finished() = closeSubject

            // The getter reads the container viewModel on every access rather than once at start.
            // It throws IllegalArgumentException if the viewModel is null at that moment.
            override val output get() =
                (containerFragment.viewModel
                    ?: throw  IllegalArgumentException("Required value was null.")).output
        }
    }

    // Replays the redirected output once the user confirms they may view age-sensitive content.
    private fun showSensitiveContentPopup(redirectOutput: ScreenContract.Marker):AgeVerificationPopupDialogFragment{

        // Each redirect builds a fresh dialog coordinator, so two redirects in a row subscribe two
        // separate dialogs.
        val confirmationDialogScreen =
            AgeVerificationPopupDialogCoordinator(
                presentationComponent,
                navigationManager, coordinatorManager)

        // Each branch acts only when the dialog emits AgeSensitiveAccess with
        // canViewAgeSensitiveContent true. Any other dialog output, or a redirect type not listed
        // here, results in no action, and errors go to handleOnError.
        coordinate(confirmationDialogScreen).output.subscribe({ output ->
            when(redirectOutput){
                is SearchContainerViewModel.SearchContainerOutput.StationSelected->{
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            // The station is fed back into the container's own station-click
                            // stream, so the container processes it as if it had been clicked
                            // directly.
                            containerFragment.viewModel?.subjects?.stationClicks()?.onNext(
                                redirectOutput.station
                            )
                        }
                    }
                }
                is ArticleSearchContract.Output.OpenArticle->{
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            // The article tab's search restarts before the article opens, and
                            // the article is shown on top of the tab.
                            articleFragment?.let { it.viewModel?.subjects?.refreshEvents()?.onNext(
                                Unit
                            ) }
                            // Opens ArticleCoordinator for the redirected article's
                            // NotificationModel.
                            showArticle(redirectOutput.article)
                        }
                    }
                }
                is ArticleSearchContract.Output.Dismiss->{
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            // Replays an article-tab dismissal: restart the article search, mark
                            // the container visible, then show the mini player.
                            articleFragment?.let { it.viewModel?.subjects?.refreshEvents()?.onNext(Unit) }
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            showMiniPlayer()
                        }
                    }
                }
                is ArticleSearchContract.Output.ShowAlert->{
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            articleFragment?.let { it.viewModel?.subjects?.refreshEvents()?.onNext(Unit) }
                            // Only the second and third elements of the Triple reach the vote
                            // screen, as VotingData.
                            showVoteWebView(redirectOutput.data)
                        }
                    }
                }

                is ArticleSearchContract.Output.ShowDialog->{
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            articleFragment?.let { it.viewModel?.subjects?.refreshEvents()?.onNext(Unit) }
                            // Shares the item through shareContent, which also opens its URL in a
                            // custom tab.
                            shareContent(redirectOutput.data)
                        }
                    }
                }

                is PodcastSearchViewModel.PodcastSearchOutput.PlayClips->{
                    // Same steps as a normal PlayClips, plus a dismissSubject push to the podcast
                    // tab. The mini player is shown before the clip list and start index are
                    // pushed to resultSelections.
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            podcastFragment?.let { it.viewModel?.subjects?.dismissSubject?.onNext(Unit) }
                            showMiniPlayer()
                            containerFragment.viewModel?.subjects?.resultSelections()?.onNext(
                                Pair(redirectOutput.audioClips, redirectOutput.indexToPlay)
                            )
                        }
                    }
                }
                is PodcastSearchViewModel.PodcastSearchOutput.Back->{
                    // Replays Back: after the podcast dismissal and the mini player, the container
                    // receives a clearClicks event.
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            podcastFragment?.let { it.viewModel?.subjects?.dismissSubject?.onNext(Unit) }
                            showMiniPlayer()
                            containerFragment.viewModel?.subjects?.clearClicks()?.onNext(Unit)

                        }
                    }
                }
                // Refresh is a single object, so it is matched by equality rather than with is. It
                // ends with a backClicks event on the container.
                PodcastSearchViewModel.PodcastSearchOutput.Refresh->{
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            podcastFragment?.let { it.viewModel?.subjects?.dismissSubject?.onNext(Unit) }
                            showMiniPlayer()
                            containerFragment.viewModel?.subjects?.backClicks()?.onNext(Unit)
                        }
                    }
                }
                is PodcastSearchViewModel.PodcastSearchOutput.Dismiss->{
                    // Replays a podcast dismissal without any further container event.
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            podcastFragment?.let { it.viewModel?.subjects?.dismissSubject?.onNext(Unit) }
                            showMiniPlayer()
                        }
                    }
                }
                is VideoSearchViewModel.VideoSearchOutput.ShowResults->{
                    // Replays ShowResults: the container is shown, the mini player is restored,
                    // and then the video feed opens.
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            showMiniPlayer()
                            // Consent covers the whole result list: each feed in the redirected
                            // info is marked not age-sensitive in place before the feed screen
                            // receives it. This makes the same objects count as cleared wherever
                            // else they are held.
                            redirectOutput.videoSearchInfo.feeds.forEach {
                                it.ageSensitiveContentValue = false
                            }
                            showVideoFeed(redirectOutput.videoSearchInfo)
                        }
                    }
                }
                is VideoSearchViewModel.VideoSearchOutput.Dismiss->{
                    // Replays a video-tab dismissal: container visible, then the mini player.
                    if(output is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess){
                        if(output.canViewAgeSensitiveContent) {
                            containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                            showMiniPlayer()
                        }
                    }
                }
            }
        }, ::handleOnError)
            .addTo(disposeBag)
        // Returns the dialog coordinator's view fragment.
        return confirmationDialogScreen.view
    }

    /**
     * Starts the feed at feedToPlay within feeds, passing the page number and search text along.
     * The finished signal is only logged, and errors on both streams are ignored.
     */
    private fun showVideoFeed(videoSearchInfo: SearchVideoInfo):Coordinator<VideoFeedViewModel.Output>{
        val videoFeedCoordinator = coordinate(VideoFeedCoordinator(presentationComponent, navigationManager, coordinatorManager, videoSearchInfo.feedToPlay, videoSearchInfo.feeds, videoSearchInfo.feedPage, videoSearchInfo.currentSearchText))
        videoFeedCoordinator.finished().subscribe({
            AndroidLogger.logDebug(tag, "Receive Release Signal from VideoFeed")
        }, { })
            .addTo(disposeBag)
        // When the user picks a feed in the feed screen, the feed list, the selected feed and the
        // last page go back to the video tab's resultsSubject, so the tab reflects what was
        // browsed.
        videoFeedCoordinator.output.subscribe({
            when(it){
                is VideoFeedViewModel.Output.FeedSelected->{
                    videoFragment?.viewModel?.streams?.resultsSubject?.onNext(Triple(it.feeds, it.selectedFeed , it.lastPage))
                }
                else -> {}
            }
        }, {  })
            .addTo(disposeBag)
        return videoFeedCoordinator
    }

    /**
     * The finished stream is subscribed with no handlers and kept in disposeBag only. Nothing here
     * reacts when the article closes.
     */
    private fun showArticle(feed: NotificationModel):Coordinator<ArticleViewModel.Output> {
        val coordinator = coordinate(ArticleCoordinator(presentationComponent, navigationManager, coordinatorManager, feed))
        val disposable = coordinator.finished().subscribe()
        disposable.addTo(disposeBag)
        return coordinator
    }

    /**
     * The Triple's Boolean is not read. The second element is passed as VotingData's first
     * argument and the third as its second.
     */
    private fun showVoteWebView(data: Triple<Boolean, String, String>): Coordinator<VoteWebViewViewModel.VoteWebViewOutput> {
        val coordinator =
            coordinate(VoteWebViewCoordinator(presentationComponent, navigationManager, coordinatorManager, VotingData(data.second, data.third)))
        coordinator.finished().subscribe({
            AndroidLogger.logDebug(tag, "Receive Release Signal from VoteWebView")
        }, { })
            .addTo(disposeBag)
        return coordinator
    }

    /**
     * The output subscription is made before the fragment is returned, so it is live before the
     * caller caches the fragment or the pager shows it.
     */
    private fun createVideoSearchFragment(): VideoSearchFragment {
        val videoSearchFragmentProvider = VideoSearchScreen(presentationComponent)
        val videoSearchFragment = videoSearchFragmentProvider.build()
        videoSearchFragment.viewModel?.output?.subscribe { output ->
            when (output) {
                is VideoSearchViewModel.VideoSearchOutput.ShowResults -> {
                    // A normal result tap opens the feed directly, with no age check.
                    showVideoFeed(output.videoSearchInfo)
                }
                is VideoSearchViewModel.VideoSearchOutput.Dismiss->{
                    // Dismissing the video tab makes the container visible again and restores the
                    // mini player.
                    containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                    showMiniPlayer()
                }
                is VideoSearchViewModel.VideoSearchOutput.Redirect->{
                    // The fragment asks for the age check itself, passing the output to replay on
                    // consent.
                    showSensitiveContentPopup(output.redirectOutput)
                }
            }
        }
            ?.addTo(disposeBag)
        return videoSearchFragment
    }

    /**
     * type chooses the content kind: "article" for tab 0 and "contest" for tab 3. Both tabs share
     * this output handling.
     */
    private fun createArticleSearchFragment(type: String): ArticleSearchFragment {
        val articleSearchFragmentProvider = ArticleSearchFragmentProvider(presentationComponent, type)
        val articleSearchFragment = articleSearchFragmentProvider.build()
        // Each ArticleSearchContract output is routed directly to its screen. Forward is the one
        // case that goes through the age check first.
        articleSearchFragment.viewModel?.output?.subscribe { output ->
            when (output) {
                is ArticleSearchContract.Output.OpenArticle -> {
                    showArticle(output.article)
                }
                is ArticleSearchContract.Output.Dismiss->{
                    containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                    showMiniPlayer()
                }
                is ArticleSearchContract.Output.ShowAlert->{
                    showVoteWebView(output.data)
                }
                is ArticleSearchContract.Output.ShowDialog->{
                    shareContent(output.data)
                }

                is ArticleSearchContract.Output.Forward -> {
                    showSensitiveContentPopup(output.output)
                }
            }
        }
            ?.addTo(disposeBag)
        return articleSearchFragment
    }

    /**
     * data.second is used as the URL and data.third as the title. For title "News" and url "u",
     * the shared text is "News u" with subject "News".
     */
    private fun shareContent(data: Triple<Boolean, String, String>) {
        val url = data.second
        val title = data.third
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // NEW_TASK is needed because the PendingIntent may start the share activity from outside
        // an activity context.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, "$title $url")
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added only there.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_UPDATE_CURRENT makes a later share with the same request code and intent replace
        // the extras of the existing PendingIntent, so the action button always shares the latest
        // title and URL.
        val executeIntent: PendingIntent = PendingIntent.getActivity(
            containerFragment.context,
            1,
            shareIntent,
            flag
        )
        // The share icon becomes the custom tab's action button, and tapping it fires
        // executeIntent.
        val bmp = BitmapFactory.decodeResource(containerFragment.context?.resources, R.drawable.ic_share)
        val customTabsIntent =
            CustomTabsIntent.Builder().setActionButton(bmp, "Share", executeIntent).build()
        // Falls back to the in-app vote web view when no custom tab can be opened.
        CustomTabsLauncher.launch(containerFragment.activity, customTabsIntent, Uri.parse(url),
            CustomTabsLauncher.OnUnavailable { _, _ ->
                showVoteWebView(data)
            })
    }

    /**
     * Each call creates and subscribes a new MiniPlayerCoordinator, while the fragment placed in
     * the container is the one cached in miniPlayerFragment.
     */
    private fun showMiniPlayer() {
        val miniPlayerScreen =
            MiniPlayerCoordinator(
                presentationComponent,
                navigationManager, coordinatorManager)
        // Player actions are turned into container events: Resume becomes backClicks, Pause
        // becomes clearClicks and Minimize becomes voiceClicks. Errors are only logged.
        coordinate(miniPlayerScreen).output.subscribe({ miniPlayer ->
            when (miniPlayer) {
                MiniPlayerViewModel.Output.Resume -> {
                    containerFragment.viewModel?.subjects?.backClicks()
                        ?.onNext(Unit)
                }
                MiniPlayerViewModel.Output.Pause -> {
                    containerFragment.viewModel?.subjects?.clearClicks()
                        ?.onNext(Unit)
                }
                MiniPlayerViewModel.Output.Minimize -> {
                    containerFragment.viewModel?.subjects?.voiceClicks()
                        ?.onNext(Unit)
                }
                else -> {

                }
            }
        }, { error ->
            AndroidLogger.logErrorWithThrowable(
                javaClass.simpleName,
                error.message ?: "",
                error
            )
        }).addTo(disposeBag)
        if(miniPlayerFragment==null)
            miniPlayerFragment = miniPlayerScreen.view
        // The container slot is made visible before the fragment is placed. commit() is
        // asynchronous, so the fragment appears on a later frame.
        UiHelper.setVisibilityState(containerFragment.getMiniPlayerContainer(), true)
        // replace swaps out whatever is in the slot. Calling this repeatedly with the same cached
        // fragment keeps a single mini player there.
        containerFragment.childFragmentManager.beginTransaction().replace(containerFragment.getMiniPlayerContainer().id, miniPlayerFragment!!).commit()

    }

    /**
     * Each podcast output is handled in the same order as its age-checked replay in
     * showSensitiveContentPopup, but without the dismissSubject push.
     */
    private fun createPodcastSearchFragment(): PodcastSearchFragment {
        val podcastSearchFactory = PodcastSearchInjection(presentationComponent)
        val podcastSearchFragment = podcastSearchFactory.build()
        podcastSearchFragment.viewModel?.output?.subscribe { output ->
            when (output) {
                is PodcastSearchViewModel.PodcastSearchOutput.PlayClips -> {
                    showMiniPlayer()
                    // The mini player is created before the clips and start index reach
                    // resultSelections.
                    containerFragment.viewModel?.subjects?.resultSelections()?.onNext(Pair(output.audioClips, output.indexToPlay))
                }
                is PodcastSearchViewModel.PodcastSearchOutput.Back-> {
                    showMiniPlayer()
                    containerFragment.viewModel?.subjects?.clearClicks()?.onNext(Unit)
                }
                PodcastSearchViewModel.PodcastSearchOutput.Refresh-> {
                    showMiniPlayer()
                    containerFragment.viewModel?.subjects?.backClicks()?.onNext(Unit)
                }
                is PodcastSearchViewModel.PodcastSearchOutput.Dismiss->{
                    containerFragment.viewModel?.subjects?.visibilityChanges()?.onNext(true)
                    showMiniPlayer()
                }
                is PodcastSearchViewModel.PodcastSearchOutput.Redirect->{
                    showSensitiveContentPopup(output.redirectOutput)
                }
            }
        }
            ?.addTo(disposeBag)
        return podcastSearchFragment
    }

    /**
     * Example: position 2 builds the podcast tab if it is missing and then pushes the stored
     * searchText into its querySubject. Positions outside 0 to 3 do nothing.
     */
    private fun sendSearchTextToTab(position: Int) {
        when (position) {
            0 -> {
                if (articleFragment == null) {
                    articleFragment = createArticleSearchFragment("article")
                }
                articleFragment?.viewModel?.subjects?.textEvents()?.onNext(
                    searchText
                )
            }
            1 -> {
                if (videoFragment == null) {
                    videoFragment = createVideoSearchFragment()
                }
                videoFragment?.viewModel?.streams?.queryStream?.onNext(
                    searchText
                )
            }
            2 -> {
                if (podcastFragment == null) {
                    podcastFragment = createPodcastSearchFragment()
                }
                podcastFragment?.viewModel?.subjects?.querySubject?.onNext(
                    searchText
                )
            }
            3 -> {
                if (contestFragment == null) {
                    contestFragment = createArticleSearchFragment("contest")
                }
                contestFragment?.viewModel?.subjects?.textEvents()?.onNext(
                    searchText
                )
            }

        }
    }

    private fun searchAllTabs(text: String) {
        // The text is stored first, so a later tab selection resends this same text.
        searchText = text
        // All four tabs are built before any text is pushed, so even tabs the user has not opened
        // already hold the current query when they are shown.
        if (articleFragment == null) {
            articleFragment = createArticleSearchFragment("article")
        }
        if (videoFragment == null) {
            videoFragment = createVideoSearchFragment()
        }
        if (podcastFragment == null) {
            podcastFragment = createPodcastSearchFragment()
        }
        if (contestFragment == null) {
            contestFragment = createArticleSearchFragment("contest")
        }
        articleFragment?.viewModel?.subjects?.textEvents()?.onNext(
            searchText
        )
        videoFragment?.viewModel?.streams?.queryStream?.onNext(
            searchText
        )
        podcastFragment?.viewModel?.subjects?.querySubject?.onNext(
            searchText
        )
        contestFragment?.viewModel?.subjects?.textEvents()?.onNext(
            searchText
        )
    }

    /**
     * getItem uses the same cached fields as the search methods, so the pager shows the instance
     * that already received the query. It creates a tab only if no search has done so yet.
     */
    inner class SearchPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Positions 0 to 3 match sendSearchTextToTab. Any other position returns a new blank
         * Fragment, which getCount of 4 keeps the pager from requesting.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (articleFragment == null) {
                        articleFragment = createArticleSearchFragment("article")
                    }
                    articleFragment!!
                }
                1 -> {
                    if (videoFragment == null) {
                        videoFragment =
                            createVideoSearchFragment()
                    }
                    videoFragment!!
                }
                2 -> {
                    if (podcastFragment == null) {
                        podcastFragment = createPodcastSearchFragment()
                    }
                    podcastFragment!!
                }
                3 -> {
                    if (contestFragment == null) {
                        contestFragment = createArticleSearchFragment("contest")
                    }
                    contestFragment!!
                }
                else -> Fragment()
            }
        }

        override fun getCount(): Int {
            return 4
        }

        /**
         * requireContext throws IllegalStateException if the container is not attached. The title
         * order matches getItem, and unknown positions get an empty title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val context: Context = containerFragment.requireContext()
            return when (position) {
                0 -> {
                    context.getString(R.string.article)
                }
                1 -> {
                    context.getString(R.string.search_video)
                }
                2 -> {
                    context.getString(R.string.podcast)
                }
                3 -> {
                    context.getString(R.string.contest)
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * The close signal is emitted before navigation is cleared, so observers of finished() receive
     * it first.
     */
    private fun emitReleaseSignal() {
        closeSubject.onNext(Unit)
        clearNavigation()
    }
}
