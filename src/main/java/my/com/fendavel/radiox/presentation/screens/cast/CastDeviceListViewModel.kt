/*
 * Declares the contract between the cast device list screen and its view model. The view supplies
 * ViewEvents streams and hands them to bindViewEvents. The view model answers through the Outputs
 * streams, such as device lists, routes, messages and loading, and through output, which emits
 * ViewState values for name and connection changes or Idle.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import androidx.mediarouter.media.MediaRouter
import com.samsung.multiscreen.Service
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CastDevice
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface CastDeviceListViewModel : ScreenContract {
  interface Outputs : ScreenContract.StateSignals {
    val myDevices: Observable<List<CastDevice>>
    val otherDevices: Observable<List<CastDevice>>
    val selectRoute: Observable<MediaRouter.RouteInfo>
    val disconnectCast: Observable<Unit>
    val showMessage: Observable<String>
    val changePlayer: Observable<Boolean>
    val requestDelete: Observable<CastDevice>
    val showMoreVisible: Observable<Boolean>
    val loading: Observable<Boolean>
    val connectSamsungTv: Observable<Pair<Service, Boolean>>
    val toggleRepeat: Observable<Unit>
  }

  sealed class ViewState : ScreenContract.Marker {
    class NameChanged(val isChanged: Boolean, val name: String) : ViewState()
    class ConnectionChanged(val isConnected: Boolean, val service: Service?) : ViewState()
    object Idle : ViewState()
  }

  interface ViewEvents : ScreenContract.Signals {
    fun start(): Observable<Unit>
    fun pressBackButton(): Observable<Long>
    fun routeSelected(): Observable<MediaRouter.RouteInfo>
    /**
     * The Boolean comes from the adapter mappers: PressCastDeviceFromMyDevices pairs the device
     * with true and PressCastDeviceFromOtherDevices pairs it with false.
     */
    fun deviceConnectRequested(): Observable<Pair<CastDevice, Boolean>>
    fun deviceRemoved(): Observable<CastDevice>
    fun castDeviceDisconnectRequested(): Observable<CastDevice>
    fun deleteClicked(): Observable<CastDevice>
    fun showAllDevices(): Observable<Unit>
    fun autoSelect(): Observable<Unit>
    fun retry(): Observable<Unit>
    fun serviceFound(): Observable<Service>
    fun serviceConnected(): Observable<Service>
    fun samsungTvConnectRequested(): Observable<Pair<CastDevice, Boolean>>
    fun samsungTvDisconnectRequested(): Observable<CastDevice>
    fun castingStateChanged(): Observable<Boolean>
  }

  interface Inputs

  /**
   * The factory passes this value straight into DefaultCastDeviceListViewModel together with
   * isCasting.
   */
  enum class Origin {
    VIDEO,
    AUDIO
  }

  val outputs: Outputs

  /**
   * Returns the subscription as a Disposable, so the caller holds the handle that ends this
   * binding.
   */
  fun bindViewEvents(viewEvent: ViewEvents): Disposable

  val output: Observable<ViewState>
}
