package my.com.fendavel.radiox.presentation.screens.cast

import androidx.mediarouter.media.MediaRouter
import com.samsung.multiscreen.Service
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CastDevice
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

interface CastDeviceListViewModel : ScreenContract {
  interface Outputs : ScreenContract.StateSignals {
    val myDevices: o_2<List<CastDevice>>
    val otherDevices: o_2<List<CastDevice>>
    val selectRoute: o_2<MediaRouter.RouteInfo>
    val disconnectCast: o_2<Unit>
    val showMessage: o_2<String>
    val changePlayer: o_2<Boolean>
    val requestDelete: o_2<CastDevice>
    val showMoreVisible: o_2<Boolean>
    val loading: o_2<Boolean>
    val connectSamsungTv: o_2<Pair<Service, Boolean>>
    val toggleRepeat: o_2<Unit>
  }

  /**
   * These are the states emitted through output, and each subclass carries only the fields its
   * change needs.
   */
  sealed class ViewState : ScreenContract.Marker {
    class NameChanged(val isChanged: Boolean, val name: String) : ViewState()
    /**
     * service is nullable, so consumers must handle a ConnectionChanged that has no Service
     * attached.
     */
    class ConnectionChanged(val isConnected: Boolean, val service: Service?) : ViewState()
    object Idle : ViewState()
  }

  interface ViewEvents : ScreenContract.Signals {
    fun start(): o_2<Unit>
    fun pressBackButton(): o_2<Long>
    fun routeSelected(): o_2<MediaRouter.RouteInfo>
    fun deviceConnectRequested(): o_2<Pair<CastDevice, Boolean>>
    fun deviceRemoved(): o_2<CastDevice>
    fun deviceSelected(): o_2<CastDevice>
    fun deviceClicked(): o_2<CastDevice>
    fun showAllDevices(): o_2<Unit>
    fun autoSelect(): o_2<Unit>
    fun retry(): o_2<Unit>
    fun serviceFound(): o_2<Service>
    fun serviceConnected(): o_2<Service>
    fun deviceConnectionToggled(): o_2<Pair<CastDevice, Boolean>>
    fun deviceDisconnected(): o_2<CastDevice>
    fun castingStateChanged(): o_2<Boolean>
  }

  interface Inputs

  /**
   * The caller picks this value, and CastDeviceListFragmentFactory passes it into the view model.
   */
  enum class Origin {
    VIDEO,
    AUDIO
  }

  val outputs: Outputs

  fun bindViewEvents(viewEvent: ViewEvents): Disposable

  val output: o_2<ViewState>
}
