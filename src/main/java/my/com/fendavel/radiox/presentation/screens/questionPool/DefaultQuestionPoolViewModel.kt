/*
 * Runs a timed-quiz style question pool screen: it turns view events into state streams and
 * one-shot outputs for the view, backed by the config, gamification and auth repositories. On
 * start it fetches the game's questions and checks whether the user may still claim, in parallel.
 * Each of these two paths sets its flag and then fires the internal next signal, so the first
 * question appears only after both have finished. After that, Submit grades the selected answer
 * against the current question, while Next and Retry move the index forward. Every answer-driven
 * step also reports to the gamification tracker.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.GamificationClaimCount
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.GamificationQuestionModel
import my.com.fendavel.radiox.core.models.QuestionPoolUIModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserConfigModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import app.logging.AndroidLogger

/**
 * Keeps the quiz progress in plain mutable fields that the event handlers read and write. The view
 * reads results through the subjects exposed by state, and it receives navigation-like outputs
 * through output.
 */
class DefaultQuestionPoolViewModel(
    schedulerProvider: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val gamificationRepository: GamificationRepository,
    private val authRepository: UlmAuthRepository,
    private val gamificationAnalyticService: GamificationTracker
) : BaseViewModel(schedulerProvider), QuestionPoolViewModel {

    /**
     * questionsLoaded and isClaimChecked gate the start streams and the question loader, so both
     * must be true before any question is shown. hasAnswered picks which quit dialog a back action
     * shows. lastAnswerCorrect tells onAnswerClick whether to clear the cache.
     */
    private var questionsLoaded: Boolean = false
    private var lastAnswerCorrect: Boolean = false
    private var isClaimChecked: Boolean = false
    private var hasAnswered: Boolean = false

    /**
     * questionIndex points into questions and only ever grows: Next and Retry each add one and
     * never reset it. correctCount is the current streak, which Retry resets to zero.
     */
    private var questionIndex: Int = 0
    private var correctCount: Int = 0
    private var questions: List<GamificationQuestionModel> = emptyList()
    private var gameId: String = ""


    private var selectedAnswer = ""

    /**
     * Holds only the latest output, so a view that subscribes late still receives the last emitted
     * output but nothing older.
     */
    override val output: ReplaySubject<QuestionPoolViewModel.QuestionPoolOutput> =
        ReplaySubject.createWithSize<QuestionPoolViewModel.QuestionPoolOutput>(1)
    private val navigator: QuestionPoolViewModel.QuestionPoolEvent = NoOpNavigator()

    /**
     * The BehaviorSubjects replay their latest value to a new subscriber, while the
     * PublishSubjects (dialogs, images, next, correct count) deliver only what is emitted after
     * subscription.
     */
    private val questionSubject: BehaviorSubject<GamificationQuestionModel> = BehaviorSubject.create()
    private val messageSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val uiSubject: BehaviorSubject<QuestionPoolUIModel> = BehaviorSubject.create()
    private val dialogSubject: PublishSubject<GamificationDialogScreen> = PublishSubject.create()
    private var indexSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private var correctCountSubject: PublishSubject<Int> = PublishSubject.create()
    private var questionsSubject: BehaviorSubject<List<GamificationQuestionModel>> =
        BehaviorSubject.create()
    private var nextSubject: PublishSubject<Unit> = PublishSubject.create()
    private val backgroundImageSubject: PublishSubject<String> = PublishSubject.create()
    private val mastheadImageSubject: PublishSubject<String> = PublishSubject.create()

    override fun bindEvents(viewEvent: QuestionPoolViewModel.QuestionPoolViewEvents): Disposable {

        // Each bind replaces the shared disposable container, so every subscription below is added
        // to the one that is returned for the caller to dispose.
        compositeDisposable = CompositeDisposable()

        // Runs only until the questions have loaded once, so later starts on the same instance do
        // not refetch or reset the list.
        val questionsDisposable = viewEvent.onStart()
            .filter { !questionsLoaded }
            .flatMap { configRepository.getGamificationConfig() }
            .compose(applySchedulers())
            .subscribe({ config ->
                gameId = config.spinContest.gameId

                // The game id from the config is stored in the field because every later tracker
                // call reports it.
                val gameDataDisposable = gamificationRepository.getGameData(gameId)
                    .map { it.questions }
                    .compose(applySchedulers())
                    .subscribe({
                        // Copies the emitted questions into a new list before storing it.
                        val list = ArrayList<GamificationQuestionModel>()
                        list.addAll(it)
                        questions = list.toList()
                        // Pushes the current index, streak and selection so the view starts from
                        // the kept progress. questionsLoaded is set before nextSubject fires
                        // because the loader filters on that flag.
                        indexSubject.onNext(questionIndex)
                        questionsSubject.onNext(questions)
                        correctCountSubject.onNext(correctCount)
                        messageSubject.onNext(selectedAnswer)
                        questionsLoaded = true
                        nextSubject.onNext(Unit) // start showing first question
                    }, {

                    })
                compositeDisposable.add(gameDataDisposable)
            }, {

            })

        compositeDisposable.add(questionsDisposable)


        // No filter here, so the background and masthead images are re-emitted from the config on
        // every start.
        val backgroundMastheadImageDisposable = viewEvent.onStart()
            .flatMap { configRepository.getGamificationConfig() }
            .compose(applySchedulers())
            .subscribe({ config ->
                backgroundImageSubject.onNext(config.spinContest.backgroundImage)
                mastheadImageSubject.onNext(config.spinContest.mastheadImage)

            }, {

            })
        compositeDisposable.add(backgroundMastheadImageDisposable)

        // The claim check also runs only once per instance. It chains the config, the profile and
        // the remote user config before it asks for the claim count.
        val checkClaimsDisposable = viewEvent.onStart()
            .filter { !isClaimChecked }
            .flatMap { configRepository.getGamificationConfig() }
            .compose(applySchedulers())
            .subscribe({ config ->

                val ulmDisposable = authRepository.getUlmProfile()
                    .compose(applySchedulers())
                    .subscribe({ ulmProfile: UlmProfileModel ->

                        val claimCountSubscription = configRepository.getUserConfigRemote()
                            .flatMap { userConfig: UserConfigModel ->
                                // Prefer the profile's EPU id, then its PU id, then the config's user id
                                val userId: String
                                    // The id is chosen in this order: the config's user id when
                                    // the profile is the empty object, otherwise the profile's
                                    // epuId, then its puId, then the config's user id, with "" as
                                    // the last fallback. For example, if epuId is empty and puId
                                    // is "p1", the id is "p1".
                                    userId = if (ulmProfile == UlmProfile.EMPTY_OBJECT) {
                                        userConfig.userId ?: ""
                                    } else {

                                        if (ulmProfile.epuId.isNullOrEmpty()) {
                                            if (ulmProfile.puId.isNullOrEmpty()) {

                                                userConfig.userId ?: ""
                                            } else {
                                                ulmProfile.puId
                                            }
                                        } else {
                                            ulmProfile.epuId
                                        }
                                    }

                                gamificationRepository.getClaimCount(
                                    config.spinContest.gameId,
                                    userId,
                                    userConfig.deviceId ?: ""
                                )
                            }
                            .compose(applySchedulers())
                            .subscribe({ count: GamificationClaimCount ->
                                if (!count.isClaimable) {
                                    // A non-claimable count shows the max-chance dialog, but the
                                    // flow continues below. Loading of questions is then governed
                                    // only by hasAttemptsLeft.
                                    dialogSubject.onNext(GamificationDialogScreen.MAX_CHANCE_DIALOG)
                                    gamificationAnalyticService.trackQuitDialog(
                                        gameId,
                                        GamificationDialogScreen.MAX_CHANCE_DIALOG
                                    )
                                }
                                // The flag must be set before nextSubject fires, since the loader
                                // drops emissions while isClaimChecked is false.
                                isClaimChecked = true
                                nextSubject.onNext(Unit)
                            }, {

                            })

                        compositeDisposable.add(claimCountSubscription)
                    }, {

                    })

                compositeDisposable.add(ulmDisposable)
            }, {

            })

        compositeDisposable.add(checkClaimsDisposable)

        // The toolbar back button and the system back press (below) use the same rule. Once any
        // answer has been submitted, they show the forfeit-attempt variant of the quit dialog;
        // before that, they show the plain quit dialog.
        val onBackClickDisposable =
            viewEvent.onBackClick().subscribe({
                if (hasAnswered) {
                    dialogSubject.onNext(GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG)
                    gamificationAnalyticService.trackQuitDialog(
                        gameId,
                        GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG
                    )
                } else {
                    dialogSubject.onNext(GamificationDialogScreen.QUIT_DIALOG)
                    gamificationAnalyticService.trackQuitDialog(
                        gameId,
                        GamificationDialogScreen.QUIT_DIALOG
                    )
                }

            }, {

            })

        compositeDisposable.add(onBackClickDisposable)

        val onBackPressedDisposable = viewEvent.getBackPresses().subscribe({
            if (hasAnswered) {
                dialogSubject.onNext(GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG)
                gamificationAnalyticService.trackQuitDialog(
                    gameId,
                    GamificationDialogScreen.QUIT_FORFEIT_ATTEMPT_DIALOG
                )
            } else {
                dialogSubject.onNext(GamificationDialogScreen.QUIT_DIALOG)
                gamificationAnalyticService.trackQuitDialog(
                    gameId,
                    GamificationDialogScreen.QUIT_DIALOG
                )
            }

        }, {

        })

        compositeDisposable.add(onBackPressedDisposable)

        // An info click becomes the terms-and-conditions output without touching any quiz state.
        val infoClickDisposable = viewEvent.onInfoClick().map<QuestionPoolViewModel.QuestionPoolOutput> {
                QuestionPoolViewModel.QuestionPoolOutput.OpenTermsAndConditions
            }.bindTo(output)
        compositeDisposable.add(infoClickDisposable)


        // Share opens the configured share URL.
        val shareClickDisposable = viewEvent.onShareClick()
            .flatMap { configRepository.getGamificationConfig() }
            .map<QuestionPoolViewModel.QuestionPoolOutput> { config ->
                QuestionPoolViewModel.QuestionPoolOutput.OpenUrl(config.spinContest.spinSettings.shareUrl)
            }
            .bindTo(output)
        compositeDisposable.add(shareClickDisposable)

        // Closing tracks a hint view for the current game and emits Dismissed.
        val closeDisposable = viewEvent.onCloseClick()
            .map<QuestionPoolViewModel.QuestionPoolOutput> {
                gamificationAnalyticService.trackHintView(gameId)
                QuestionPoolViewModel.QuestionPoolOutput.Dismissed
            }
            .bindTo(output)
        compositeDisposable.add(closeDisposable)

        // Stores the latest selection and echoes it through the message stream, so the view
        // reflects what will be graded on Submit.
        val onAnswerStateChangeDisposable = viewEvent.pressUpdateSelection()
            .subscribe({
                selectedAnswer = it
                messageSubject.onNext(selectedAnswer)
            }, {

            })

        compositeDisposable.add(onAnswerStateChangeDisposable)

        val submitDisposable = viewEvent.onSubmitClick()
            .subscribe({

                // Read before grading so the tracker gets the remaining attempt count as it was at
                // submit time.
                val remaining = gamificationRepository.getRemainingAttempts()
                hasAnswered = true
                // Grading is an exact string comparison between the selection and the current
                // question's answer. It needs the questions to be loaded and questionIndex to be
                // within the list.
                if (selectedAnswer == questions[questionIndex].answer) {
                    lastAnswerCorrect = true
                    uiSubject.onNext(QuestionPoolUIModel.CORRECT_UI(correctCount))
                } else {
                    lastAnswerCorrect = false
                    // A wrong answer clears the repository cache at once, whereas a correct answer
                    // defers that until the answer dialog is dismissed.
                    gamificationRepository.clearCache()
                    uiSubject.onNext(QuestionPoolUIModel.WRONG_UI(correctCount))
                }

                // questionScreenNo is the streak plus one. For example, with correctCount 1 the
                // answer is reported as screen 2.
                gamificationAnalyticService.trackAnswerResult(
                    gameId = gameId,
                    questionId = questions[questionIndex].questionId.toString(),
                    questionName = questions[questionIndex].questionName,
                    isAnswerRight = selectedAnswer == questions[questionIndex].answer,
                    attempt = remaining,
                    questionScreenNo = (correctCount + 1)
                )


            }, {

            })
        compositeDisposable.add(submitDisposable)

        val dialogCloseDisposable = viewEvent.onAnswerClick()
            .map<QuestionPoolViewModel.QuestionPoolOutput> {
                // Clears the cache only when the last answer was correct, which pairs with the
                // immediate clear on a wrong answer in Submit.
                if (lastAnswerCorrect) {
                    gamificationRepository.clearCache()
                }
                gamificationAnalyticService.trackHintView(gameId)
                QuestionPoolViewModel.QuestionPoolOutput.Dismissed
            }
            .bindTo(output)
        compositeDisposable.add(dialogCloseDisposable)


        val nextClickDisposable = viewEvent.onNextClick()
            .subscribe({
                gamificationAnalyticService.trackGameIntro(gameId)
                // Each Next click counts as one more correct answer and moves to the next question.
                // For example, after two such clicks correctCount is 2 and questionIndex is 2.
                correctCount += 1
                // The selection is cleared so the next question starts with nothing chosen, and
                // the cleared value is re-sent to the view below.
                selectedAnswer = ""
                questionIndex += 1
                correctCountSubject.onNext(correctCount)
                indexSubject.onNext(questionIndex)

                AndroidLogger.logError("GAMIFICATION -> ", "CORRECT ANSWER COUNT $correctCount")

                // Reaching a streak of three clears the cache and emits Back. The index check
                // below still runs afterwards in the same handler.
                if (correctCount == 3) {
                    AndroidLogger.logError(
                        "GAMIFICATION -> ",
                        "CORRECT ANSWER COUNT HAS INCREASED. It should navigate"
                    )
                    gamificationRepository.clearCache()
                    output.onNext(QuestionPoolViewModel.QuestionPoolOutput.Back)
                }
                // The next question and its UI are pushed only while the index is inside the list.
                // For example, with 5 questions, the handler stops pushing once questionIndex
                // reaches 5.
                if (questionIndex < questions.size) {
                    nextSubject.onNext(Unit)
                    messageSubject.onNext(selectedAnswer)
                    uiSubject.onNext(QuestionPoolUIModel.QUESTION_UI_NEXT(correctCount))
                }

            }, {

            })
        compositeDisposable.add(nextClickDisposable)


        // Retry resets the streak to zero but still advances to a different question. For example,
        // a miss at index 1 with a streak of 1 leads to index 2 with a streak of 0.
        val dialogRetryDisposable = viewEvent.onRetry()
            .subscribe({
                gamificationAnalyticService.trackGameOpen(gameId)
                selectedAnswer = ""
                correctCount = 0
                questionIndex += 1

                correctCountSubject.onNext(correctCount)
                indexSubject.onNext(questionIndex)
                // The next question is requested only when one exists. The cleared selection and
                // the try-again UI are sent either way.
                if (questionIndex < questions.size) {
                    nextSubject.onNext(Unit)
                }
                messageSubject.onNext(selectedAnswer)
                uiSubject.onNext(QuestionPoolUIModel.QUESTION_UI_TRY_AGAIN)

            }, {

            })
        compositeDisposable.add(dialogRetryDisposable)



        // Fired by both start paths, Next and Retry. It passes only after both flags are true, and
        // it then asks whether any attempts are left under the daily limit, which is parsed with
        // toInt from the config's spinAttemptsPerDay.
        val questionLoadDisposable = nextSubject
            .filter { isClaimChecked }
            .filter { questionsLoaded }
            .flatMap { configRepository.getGamificationConfig() }
            .flatMap { config: GamificationConfig ->
                gamificationRepository.hasAttemptsLeft(
                    config.spinContest.spinSettings.spinAttemptsPerDay.toInt()
                )
            }
            .compose(applySchedulers())
            .subscribe({

                // With attempts left, the question at the current index is shown and the attempt
                // is tracked. Otherwise the max-attempt dialog is shown and no question is
                // emitted.
                if (it) {
                    val model = questions[questionIndex]
                    questionSubject.onNext(model)

                    val remaining = gamificationRepository.getRemainingAttempts()

                    gamificationAnalyticService.trackAnswerAttempt(
                        gameId = gameId,
                        questionId = model.questionId.toString(),
                        attempt = remaining,
                        questionScreenNo = (correctCount + 1)
                    )
                } else {
                    dialogSubject.onNext(GamificationDialogScreen.MAX_ATTEMPT_DIALOG)
                    gamificationAnalyticService.trackQuitDialog(
                        gameId,
                        GamificationDialogScreen.MAX_ATTEMPT_DIALOG
                    )
                }

            }, {

            })
        compositeDisposable.add(questionLoadDisposable)

        return compositeDisposable
    }

    /**
     * Each read builds a new wrapper object, but every wrapper returns the same underlying
     * subjects, so values emitted here reach whichever wrapper the view subscribed to.
     */
    override val state: QuestionPoolViewModel.QuestionPoolViewState get() =
        object : QuestionPoolViewModel.QuestionPoolViewState {


            // title carries the config's background image, and subtitle carries its masthead
            // image.
            override val title: Observable<String> get() = backgroundImageSubject

            override val question: Observable<GamificationQuestionModel> get() = questionSubject

            override val subtitle: Observable<String> get() = mastheadImageSubject

            override val dialogScreen: Observable<GamificationDialogScreen> get() = dialogSubject

            override val poolUiModel: Observable<QuestionPoolUIModel> get() = uiSubject

            override val message: Observable<String> get() = messageSubject
        }

    /**
     * An implementation of the event interface with no body, used as the navigator field's value.
     */
    class NoOpNavigator : QuestionPoolViewModel.QuestionPoolEvent
}
