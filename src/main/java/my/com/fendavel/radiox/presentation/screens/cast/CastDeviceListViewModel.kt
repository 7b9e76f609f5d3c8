package my.com.fendavel.radiox.presentation.screens.cast

import androidx.mediarouter.media.MediaRouter
import com.samsung.multiscreen.Service
import io.reactivex.disposables.Disposable as b_2
import my.com.fendavel.radiox.core.models.CastDevice
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

interface CastDeviceListViewModel : ScreenContract {
  interface Outputs : ScreenContract.StateSignals {
    fun availableCastDevices(): o_2<List<CastDevice>>
    fun savedCastDevices(): o_2<List<CastDevice>>
    fun dismiss(): o_2<Unit>
    fun refresh(): o_2<Unit>
    fun deletedCastDevice(): o_2<CastDevice>
    fun samsungTvConnection(): o_2<Pair<Service, Boolean>>
    fun selectedRoute(): o_2<MediaRouter.RouteInfo>
    fun isLoading(): o_2<Boolean>
    fun message(): o_2<String>
    fun isCasting(): o_2<Boolean>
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
    fun samsungTvConnected(): o_2<Service>
    fun pressCastDevice(): o_2<Pair<CastDevice, Boolean>>
    fun pressSamsungTv(): o_2<Pair<CastDevice, Boolean>>
    fun pressDeleteCastDevice(): o_2<CastDevice>
    fun samsungTvDisconnected(): o_2<Service>
    fun castingStateChanged(): o_2<Boolean>
    fun routeSelected(): o_2<MediaRouter.RouteInfo>
    fun castDeviceAdded(): o_2<CastDevice>
    fun castDeviceRemoved(): o_2<CastDevice>
    fun castDeviceChanged(): o_2<CastDevice>
    fun pressClose(): o_2<Unit>
    fun pressStopCasting(): o_2<Unit>
    fun pressRefresh(): o_2<Unit>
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

  fun bindViewEvents(viewEvent: ViewEvents): b_2

  val output: o_2<ViewState>
}
