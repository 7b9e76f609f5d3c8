package my.com.fendavel.radiox.presentation.screens.gamificationLogin

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailError
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

/**
 * The login screen contract: the view passes its inputs to handleEvent, renders from state, and
 * navigation events leave through output.
 */
interface GamificationLoginViewModel : ScreenContract {

    interface GamificationLoginState : ScreenContract.StateSignals {
        val prizes: Observable<List<Prize>>
        val errorMessage: Observable<String>
        val userError: Observable<GamificationBasicUserDetailError>
        val basicUserDetail: Observable<GamificationBasicUserDetailModel>
        val loggedIn: Observable<Boolean>
        val wheelSetting: Observable<SpinAndWheelViewSetting>
        val retry: Observable<Unit>
        val enabled: Observable<Boolean>
        val title : Observable<String>
    }

    /**
     * accountDetail, userDetail and basicUserDetail all carry GamificationBasicUserDetailModel.
     * They are separate streams, so each one must be subscribed on its own.
     */
    interface GamificationLoginInputs : ScreenContract.Signals {
        val deeplink: Observable<DeeplinkModel>
        val start: Observable<Unit>
        val retry: Observable<Unit>
        val ready: Observable<Unit>
        val loginClicked: Observable<Unit>
        val accountDetail: Observable<GamificationBasicUserDetailModel>
        val userDetail: Observable<GamificationBasicUserDetailModel>
        val skip: Observable<Unit>
        val basicUserDetail: Observable<GamificationBasicUserDetailModel>
    }

    /**
     * Disposing the returned Disposable stops handling of every input stream.
     */
    fun handleEvent(viewEvent: GamificationLoginInputs): Disposable

    val state: GamificationLoginState
    val output: Observable<GamificationLoginEvent>

    /**
     * GamificationLoginCoordinator acts on DoneEvent, OpenUrlEvent and OpenDocumentEvent. It has
     * no branch for RetryEvent.
     */
    sealed class GamificationLoginEvent : ScreenContract.Marker {
        object DoneEvent : GamificationLoginEvent()
        object RetryEvent : GamificationLoginEvent()
        class OpenUrlEvent(val url: String) : GamificationLoginEvent()
        class OpenDocumentEvent(val document: DocumentationModel) : GamificationLoginEvent()
    }

    interface GamificationLoginMarker
}
