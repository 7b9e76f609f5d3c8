/*
 * Drives a language picker used both during onboarding and from settings. On the first read of
 * viewState it loads the saved language preference from the config repository and seeds behavior
 * subjects with the language list and whether anything is selected. bindViewEvents wires the
 * view's event streams to toggling, saving, analytics and a one-slot replay output that the caller
 * reads for navigation. The type passed in chooses the path: onboarding saves with the flag false
 * and then shows radio stations, while settings saves with the flag true and then emits NextEvent.
 * Every subscription goes into one CompositeDisposable, which is returned to the caller.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultOnboardingLanguageViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticsService: AnalyticsTracker,
    private val type: OnboardingLanguageCoordinator.Type
) : BaseViewModel(scheduler),
    OnboardingLanguageViewModel {

    /**
     * Created lazily in the viewState getter, so viewState must be read before any list press, or
     * the onNext there throws.
     */
    private lateinit var validSelectionSubject: BehaviorSubject<Boolean>
    private lateinit var languagesSubject: BehaviorSubject<List<LanguageModel>>
    /**
     * Null means the preference has not been loaded yet. The same object is later passed to every
     * save and analytics call, so next and close clicks also rely on viewState having been read
     * first.
     */
    private var selectedLanguage: LanguagePreferenceModel? = null
    /**
     * Holds the same list that was seeded into languagesSubject, so the validity check and each
     * re-emit read the items after toggling.
     */
    private var languages: List<LanguageModel>? = null
    private val closeSubject = PublishSubject.create<Unit>()
    private val nextSubject = PublishSubject.create<Unit>()
    /**
     * Starts at false so the close filter's value!! has a value from construction onward. It is
     * true only while a save with the flag true is in flight.
     */
    private val savingSubject = BehaviorSubject.createDefault(false)
    /**
     * Has no default. It stays null until isEnabled emits, and the next-click check treats null
     * differently from false.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()

    /**
     * Both getters return the same subject instances on every access, so values pushed from
     * outside reach the subscriptions made in bindViewEvents.
     */
    override val subjects: OnboardingLanguageViewModel.OnboardingSubjects = object : OnboardingLanguageViewModel.OnboardingSubjects {
        override val nextSubject: PublishSubject<Unit>
            get() = this@DefaultOnboardingLanguageViewModel.nextSubject
        override val closeSubject: PublishSubject<Unit>
            get() = this@DefaultOnboardingLanguageViewModel.closeSubject
    }

    override val viewState: OnboardingLanguageViewModel.ViewState
        get() {
            // The saved preference is loaded once, on first access.
            if (selectedLanguage == null) {
                selectedLanguage = configRepository.getLanguagePreference()
                val languageModels = selectedLanguage!!.languageModels
                languages = languageModels
                languagesSubject = BehaviorSubject.createDefault(languageModels)
                validSelectionSubject = BehaviorSubject.createDefault(isValidSelection())
            }
            val onboardingLanguageCoordinatorType = type
            // Each access builds a new wrapper, but its streams are backed by the shared subjects,
            // so any wrapper sees the same updates.
            return object : OnboardingLanguageViewModel.ViewState {
                override val languages: Observable<List<LanguageModel>>
                    get() = languagesSubject

                override val nextEnabled: Observable<Boolean>
                    get() = validSelectionSubject

                override val type: Observable<OnboardingLanguageCoordinator.Type>
                    get() = Observable.just(onboardingLanguageCoordinatorType)

                override val loading: Observable<Boolean>
                    get() = loadingSubject

                override val isLoading: Observable<Boolean>
                    get() = savingSubject
            }
        }

    /**
     * A size of one means a late subscriber receives only the most recent event.
     */
    override val output: ReplaySubject<OnboardingLanguageViewModel.OutputEvent> =
        ReplaySubject.createWithSize<OnboardingLanguageViewModel.OutputEvent>(1)

    override fun bindViewEvents(viewEventOnboarding: OnboardingLanguageViewModel.ViewEvents): Disposable {
        // Each bind starts a new container, and that container is what gets returned.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            viewEventOnboarding.isEnabled
                .subscribe(loadingSubject::onNext) { }
        )

        // A position event and a back click are treated the same: both end the screen.
        val outputEvents = Observable.merge(
            viewEventOnboarding.position,
            viewEventOnboarding.backClicks()
        )

        // Outside onboarding, leaving the screen reports whether the selection differs from the saved one.
        compositeDisposable.add(
            outputEvents
                .map {
                    // Example in settings: the repository has English selected, and the list now
                    // has English and Malay, so the lists differ and SkipEvent is emitted. If
                    // languages is null, savedLanguage is null and never equals the list, which
                    // also gives SkipEvent.
                    when {
                        type == OnboardingLanguageCoordinator.Type.ONBOARDING -> {
                            OnboardingLanguageViewModel.OutputEvent.CancelEvent
                        }
                        else -> {
                            val oldLanguage = configRepository.getLanguagePreference().languageModels
                                .filter { it.isSelected }
                                .map {
                                    it.displayText
                                }

                            val savedLanguage =
                                languages?.filter { it.isSelected }?.map { it.displayText }

                            if (oldLanguage != savedLanguage) {
                                OnboardingLanguageViewModel.OutputEvent.SkipEvent
                            } else {
                                OnboardingLanguageViewModel.OutputEvent.CancelEvent
                            }
                        }
                    }

                }
                .bind(output)
        )

        // Onboarding saves with the flag false and swallows any error into Unit, so the click
        // stream survives a failed save. It then tracks the selection and emits true. Settings
        // only logs the change and emits false.
        val isOnboardingStream = viewEventOnboarding.nextClicks()
            .flatMap {
                (type == OnboardingLanguageCoordinator.Type.ONBOARDING).let { isOnBoarding ->
                    if (!isOnBoarding) {
                        analyticsService.onLanguageChanged(selectedLanguage!!)
                        Observable.just(isOnBoarding)
                    } else {
                        configRepository.saveLanguagePreference(
                            selectedLanguage!!,
                            false
                        ).onErrorReturnItem(Unit).map {
                            analyticsService.trackLanguageSelected(
                                selectedLanguage!!,
                                "onboarding"
                            )
                            isOnBoarding

                        }
                    }
                }
            }

        // If the last isEnabled value was false, the result is ConnectionRequiredEvent. A null
        // value (nothing received yet) passes on to the normal outcome.
        compositeDisposable.add(
            isOnboardingStream
                .flatMap { isOnBoarding ->
                    if (loadingSubject.value == false) {
                        Observable.just(OnboardingLanguageViewModel.OutputEvent.ConnectionRequiredEvent)
                    } else {
                        when {
                            isOnBoarding -> {
                                Observable.just(OnboardingLanguageViewModel.OutputEvent.ShowRadioStationsEvent)
                            }
                            else -> {
                                // Set before the save is subscribed. doFinally resets it on
                                // completion, error or disposal, so the close filter reopens.
                                savingSubject.onNext(true)
                                configRepository.saveLanguagePreference(
                                    selectedLanguage!!,
                                    true
                                )
                                    .onErrorReturnItem(Unit)
                                    .compose(applySchedulers())
                                    .map { OnboardingLanguageViewModel.OutputEvent.NextEvent }
                                    .doFinally { savingSubject.onNext(false) }
                            }
                        }
                    }

                }
                .bind(output)
        )

        // Order matters: the item is flipped first, then validity is recomputed, then the list is
        // re-emitted so the view redraws with the new state.
        compositeDisposable.add(
            viewEventOnboarding.pressLanguageListItem()
                .subscribe { languageModel ->
                    toggleLanguage(languageModel)
                    validSelectionSubject.onNext(isValidSelection())
                    languagesSubject.onNext(languages!!)
                }
        )

        // Anything pushed into nextSubject from outside becomes a RetryEvent.
        compositeDisposable.add(
            subjects.nextSubject
                .map<OnboardingLanguageViewModel.OutputEvent> { OnboardingLanguageViewModel.OutputEvent.RetryEvent }
                .bind(output)
        )

        // Close signals are dropped while a save is running, so repeated closes cannot start
        // overlapping saves.
        compositeDisposable.add(
            subjects.closeSubject
                .filter { !savingSubject.value!! }
                .flatMap {
                    savingSubject.onNext(true)
                    configRepository.saveLanguagePreference(
                        selectedLanguage!!,
                        true
                    )
                        .onErrorReturnItem(Unit)
                        .compose(applySchedulers())
                        .map<OnboardingLanguageViewModel.OutputEvent> { OnboardingLanguageViewModel.OutputEvent.NextEvent }
                        .doFinally { savingSubject.onNext(false) }
                }
                .bind(output)
        )

        // Errors are swallowed by the empty handler, so a failing viewStarted stream does not
        // crash the app.
        compositeDisposable.add(
            viewEventOnboarding.viewStarted()
                .subscribe({
                    if (isOnboarding()) {
                        analyticsService.trackScreenView("onboarding")
                        analyticsService.trackLanguageOpen()
                    } else {
                        analyticsService.trackScreenView("setting")

                    }
                },{})
        )

        compositeDisposable.add(
            viewEventOnboarding.isEnabled
                .subscribe(loadingSubject::onNext) { }
        )

        return compositeDisposable
    }

    /**
     * Returns false for an empty list or when nothing is selected, which disables next. It throws
     * if the list was never loaded.
     */
    private fun isValidSelection(): Boolean {
        return languages!!.any {
            it.isSelected
        }
    }

    private fun isOnboarding(): Boolean {
        return type == OnboardingLanguageCoordinator.Type.ONBOARDING
    }

    /**
     * Flips the flag on the received model in place; no copy is made.
     */
    private fun toggleLanguage(languageModel: LanguageModel) {
        languageModel.isSelected = !languageModel.isSelected
    }
}
