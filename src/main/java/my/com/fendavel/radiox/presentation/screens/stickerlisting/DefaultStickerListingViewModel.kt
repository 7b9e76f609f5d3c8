/*
 * Drives the sticker listing screen by turning view events into state streams and one-off events
 * on `output`. `bindEvents` must be called before anything happens, because it wires every input.
 * Refreshes and pull-to-refresh load campaigns into `stickerCampaigns`. That stream rebuilds the
 * categories, then either follows a pending deeplink or selects the first category, and each
 * selected category id fills `stickerPacks` from its campaign. Pack selections either emit
 * NavigateToSetting or store the pack and publish it on `stickerPackSelected`.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject

import kotlin.Pair

import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.StickerCampaignModel
import my.com.fendavel.radiox.core.models.StickerCategoryId
import my.com.fendavel.radiox.core.models.StickerCategoryModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel

import schedulers.SchedulerProvider
import stickers.StickerPackFragment

class DefaultStickerListingViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: GameFeedTracker,
    private val stickerRepository: StickerRepository,
    private val authRepository: UlmAuthRepository,
    private val deeplinkModel: DeeplinkModel,
    private val stickerAnalyticService: StickerTracker
) : BaseViewModel(scheduler), StickerListingViewModel {

    /**
     * Exposed as `subjectHolder.subject`; `bindEvents` maps each Unit pushed here to
     * NavigateToSetting on `output`.
     */
    private val backSignal = PublishSubject.create<Unit>()

    /**
     * Replays only the most recent event, so a view that subscribes late still gets the last
     * event, and older ones are dropped.
     */
    private val outputSubject = ReplaySubject.createWithSize<StickerListingViewModel.StickerListingEvent>(1)

    private val navigation =
        object : StickerListingViewModel.SubjectHolder {
            override val subject: PublishSubject<Unit>
                get() = backSignal
        }

    /**
     * BehaviorSubjects hold their latest value, so a `viewState` subscriber gets the current
     * categories, selection, packs, loading flag and query at once.
     */
    private val stickerCategories = BehaviorSubject.create<List<StickerCategoryModel>>()
    private val selectedCategoryId = BehaviorSubject.create<StickerCategoryId>()
    private val stickerPacks = BehaviorSubject.create<List<StickerPackModel>>()
    private val loading = BehaviorSubject.createDefault(false)
    private val searchQuery = BehaviorSubject.create<String>()
    private val stickerCampaigns = BehaviorSubject.create<List<StickerCampaignModel>>()
    /**
     * A PublishSubject, unlike the state streams above, so a stored pack reaches only subscribers
     * present when it is emitted.
     */
    private val stickerPackSelected = PublishSubject.create<StickerPackModel>()

    /**
     * Set only after `addStickerPackToStorage` succeeds, and read by the shareResults handler, so
     * that handler relies on a download having finished first.
     */
    private lateinit var downloadedStickerPackModel: StickerPackModel

    /**
     * Sets loading before fetching; doFinally clears it on success, error or disposal. Errors are
     * swallowed, so `stickerCampaigns` keeps its previous list. Each call adds one more
     * subscription to the composite.
     */
    private fun loadStickerSet() {
        loading.onNext(true)
        compositeDisposable.add(
            stickerRepository.getStickerCampaigns()
                .compose(applySchedulers())
                .doFinally { loading.onNext(false) }
                .subscribe(
                    { stickerCampaigns.onNext(it) },
                    { })
        )
    }

    override fun bindEvents(viewEvent: StickerListingViewModel.ViewEvents): Disposable {
        // Replaces the composite with a fresh one, so each binding gets its own set; it is
        // returned, and disposing it is up to the caller.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.refreshes
                .subscribe({
                    // Only refreshes record the screen entry; pull-to-refresh below reloads
                    // without tracking.
                    analyticsService.trackScreenEnter("Sticker Listing")
                    loadStickerSet()
                }, { })
        )

        compositeDisposable.add(
            viewEvent.categorySelections
                .subscribe({
                    // Emitting here triggers the `selectedCategoryId` subscription further down,
                    // which recomputes the visible packs.
                    selectedCategoryId.onNext(it.id)
                }, { })
        )

        // Back button clicks and system back presses both close the screen; `merge<Any>` lets the
        // two streams be combined.
        compositeDisposable.add(
            Observable.merge<Any>(viewEvent.backClicks, viewEvent.backPresses)
                .map { StickerListingViewModel.StickerListingEvent.Close }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.stickerPackDetailClicks
                .map {
                    // Tracking runs inside `map`, once per click for each subscription of this
                    // chain.
                    stickerAnalyticService.onStickerPackOpened(it.stickerPackId, it.stickerPackName)
                    StickerListingViewModel.StickerListingEvent.OpenDetail(it)
                }
                .bindTo(output)
        )
        // Pairs each selected pack with the current profile. A pack needing login while the
        // profile equals `EMPTY_OBJECT` sends the user to settings; any other case stores the
        // pack.
        compositeDisposable.add(

            viewEvent.stickerPackSelections
                .flatMap { stickerPack ->
                    authRepository.getUlmProfile().map { profile -> Pair(stickerPack, profile) }
                }
                .subscribe({ pair ->
                    if (pair.first.loginRequired && pair.second == UlmProfile.EMPTY_OBJECT) {
                        output.onNext(StickerListingViewModel.StickerListingEvent.NavigateToSetting)
                    } else {
                        // Added to the same composite, so a pending storage call is disposed
                        // together with the rest of the binding.
                        compositeDisposable.add(
                            stickerRepository.addStickerPackToStorage(pair.first)
                                .subscribe({
                                    downloadedStickerPackModel = it
                                    stickerPackSelected.onNext(it)
                                }, { })
                        )
                    }
                }, { })
        )

        compositeDisposable.add(
            viewEvent.stickerPackShareClicks
                .map {
                    stickerAnalyticService.onStickerPackShared(it.stickerPackId, it.stickerPackName)
                    StickerListingViewModel.StickerListingEvent.Share(it)
                }.bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.pullToRefresh
                .subscribe {
                    loadStickerSet()
                }
        )

        // Finds the campaign whose id matches the selected category. If campaigns have not loaded
        // or nothing matches, an empty list is emitted. Example: with campaigns with ids 1 and 2,
        // selecting 2 emits campaign 2's packs.
        compositeDisposable.add(
            selectedCategoryId.subscribe { categoryId ->
                val cats = stickerCampaigns.value
                var category: StickerCampaignModel? = null
                if (cats != null) {
                    category = cats.find { it.id == categoryId.id }
                }
                if (category != null) {
                    stickerAnalyticService.onStickerPackRemoved(category.id, category.name)
                }
                stickerPacks.onNext(if (category == null) emptyList() else category.stickerPacks)
            }
        )

        compositeDisposable.add(
            stickerCampaigns
                .subscribe { stickerCampaigns ->
                    val stickerCatgories = arrayListOf<StickerCategoryModel>()
                    stickerCampaigns.forEach { campaign ->
                        stickerCatgories.add(campaign.run {
                            StickerCategoryModel(
                                StickerCategoryId(id),
                                name
                            )
                        })
                    }
                    stickerCategories.onNext(stickerCatgories)

                    // step 1 : deeplink has something
                    if (!deeplinkModel.isEmpty && deeplinkModel.shouldNavigate) {
                        val stickerId = deeplinkModel.secondPath
                        deeplinkModel.shouldNavigate = false
                        // The first pack whose id equals the deeplink's `secondPath` selects its
                        // campaign's category and opens its detail; `return@subscribe` skips the
                        // default selection below.
                        stickerCampaigns.forEach { campaign ->
                            campaign.stickerPacks.forEach { stickerPack ->
                                if (stickerPack.stickerPackId == stickerId) {
                                    val model =
                                        stickerCatgories.firstOrNull { it.id.id == campaign.id }
                                    if (model != null) {
                                        selectedCategoryId.onNext(model.id)
                                        output.onNext(StickerListingViewModel.StickerListingEvent.OpenDetail(stickerPack))
                                        return@subscribe
                                    }
                                }
                            }
                        }
                    }

                    // normal case
                    if (stickerCatgories.isNotEmpty()) {
                        selectedCategoryId.onNext(stickerCatgories[0].id)
                    }
                }
        )

        // `subjectHolder.subject` is `backSignal`, so pushes from outside become
        // NavigateToSetting.
        compositeDisposable.add(
            subjectHolder.subject
                .map { StickerListingViewModel.StickerListingEvent.NavigateToSetting }
                .bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.shareResults
                .subscribe {
                    // Only Added results are tracked, tagged with the most recently stored pack
                    // and an empty third argument.
                    if (it is StickerPackFragment.Event.Added) {
                        stickerAnalyticService.onStickerSelected(
                            downloadedStickerPackModel.stickerPackId,
                            downloadedStickerPackModel.stickerPackName,
                            ""
                        )
                    }
                }
        )

        return compositeDisposable
    }

    /**
     * A new holder object is built on each access, but every one exposes the same subjects, so all
     * views see the same state.
     */
    override val viewState: StickerListingViewModel.ViewState
        get() = object : StickerListingViewModel.ViewState {
            override val searchText: Observable<String> get() = searchQuery

            override val selectedCategoryIds: Observable<StickerCategoryId> get() = selectedCategoryId

            override val categories: Observable<List<StickerCategoryModel>> get() = stickerCategories

            override val stickerPacks: Observable<List<StickerPackModel>> get() = this@DefaultStickerListingViewModel.stickerPacks

            override val isLoading: Observable<Boolean> get() = loading

            override val selectedStickerPack: Observable<StickerPackModel> get() = stickerPackSelected

        }

    override val subjectHolder: StickerListingViewModel.SubjectHolder
        get() = navigation

    override val output: ReplaySubject<StickerListingViewModel.StickerListingEvent>
        get() = outputSubject

}
