/*
 * Defines the contract for the lucky-draw event screen. The view supplies streams for name, email,
 * IC and phone input, the terms toggle, connectivity changes, and terms, back and retry clicks.
 * The view model exposes user info, image results, validation, the terms check, a LuckyDrawState
 * and a loading flag. triggers offers subjects through which submit and reload can be pushed in.
 * output emits results that LuckyDrawEventCoordinator passes on.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfoValidationResult
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface LuckyDrawEventViewModel : ScreenContract {

  interface LuckyDrawEventViewEvents : ScreenContract.Signals {
    fun nameInput(): Observable<String>
    fun emailInput(): Observable<String>
    fun icNoInput(): Observable<String>
    fun phoneInput(): Observable<String>
    fun termsToggles(): Observable<Boolean>
    fun connectivityChanges(): Observable<Boolean>
    fun termsClicks(): Observable<Unit>
    fun backPresses(): Observable<Unit>
    fun retryClicks(): Observable<Unit>
  }

  /**
   * Both are PublishSubjects, so a signal pushed before anything subscribes is lost, and any
   * holder of triggers can call onNext.
   */
  interface EventTriggers {
    val submitSignal: PublishSubject<Unit>
    val reloadSignal: PublishSubject<Unit>
  }

  /**
   * Every case carries the URL, so a failed or placeholder result still names the image it refers
   * to.
   */
  sealed class ImageResult(
      val imageUrl: String
  ) {
    class ImageLoaded(imageUrl: String) : ImageResult(imageUrl)
    /**
     * message is nullable, so a failure may come with no text.
     */
    class ImageFailed(val message: String?, imageUrl: String) : ImageResult(imageUrl)
    class ImagePlaceholder(imageUrl: String) : ImageResult(imageUrl)
  }

  interface LuckyDrawEventOutputs : ScreenContract.StateSignals {
    fun userInfo(): Observable<LuckyDrawUserInfo>
    fun imageResult(): Observable<ImageResult>
    fun validationResult(): Observable<LuckyDrawUserInfoValidationResult>
    fun tncChecked(): Observable<Boolean>
    fun state(): Observable<LuckyDrawState>
    fun loading(): Observable<Boolean>
  }

  /**
   * DismissResult is a single object that carries no data, while each other case carries its
   * value.
   */
  sealed class LuckyDrawEventResult : ScreenContract.Marker {
    class EnabledResult(val enabled: Boolean) : LuckyDrawEventResult()
    class DocumentationResult(val documentation: DocumentationModel) : LuckyDrawEventResult()
    class UserInfoResult(val info: LuckyDrawUserInfo) : LuckyDrawEventResult()
    object DismissResult : LuckyDrawEventResult()
    class StateResult(val state: LuckyDrawState) : LuckyDrawEventResult()
  }

  /**
   * IdleState carries nothing, PendingState holds user info and a profile image, and ReadyState
   * holds both plus a map image.
   */
  sealed class LuckyDrawState {
    object IdleState : LuckyDrawState()
    class PendingState(val userInfo: LuckyDrawUserInfo, val profileImage: String) : LuckyDrawState()
    class ReadyState(val userInfo: LuckyDrawUserInfo, val profileImage: String, val mapImage: String) : LuckyDrawState()
  }

  fun outputs(): LuckyDrawEventOutputs

  val triggers: EventTriggers

  val output: Observable<LuckyDrawEventResult>

  /**
   * Binds all events (e.g. click events) into the ViewModel
   */
  fun bindViewEvents(viewEvent: LuckyDrawEventViewEvents): Disposable
}
