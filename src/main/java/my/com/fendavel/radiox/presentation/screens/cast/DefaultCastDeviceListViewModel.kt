/*
 * Merges three sources of cast targets into lists for a device picker: saved devices from
 * CastDeviceStore, MediaRouter routes and Samsung multiscreen Services. bindViewEvents subscribes
 * to every view event stream, and each handler changes the shared maps devicesById, routesById and
 * servicesById, plus currentRoute. Handlers then push results into subjects that outputs exposes.
 * devicesById holds saved devices, which updateVisibleDevices trims into myDevices, while
 * deviceList holds unsaved discovered devices, which otherDevices filters. The name of the
 * connected device is also kept in RadioXApplication.instance.sharedValue, which start and
 * autoSelect match against saved device names.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import androidx.mediarouter.media.MediaRouter
import cast.CastDeviceStore
import com.samsung.multiscreen.Service
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.CastDevice
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.cast.CastDeviceListViewModel.Origin
import io.reactivex.Observable
import schedulers.SchedulerProvider
import util.comparisons.compareNullable

class DefaultCastDeviceListViewModel(
  scheduler: SchedulerProvider,
  private val castRepository: CastDeviceStore,
  private val origin: Origin,
  private val isCasting: Boolean,
  private val castingAnalyticsService: CastingAnalyticsService
) : BaseViewModel(scheduler), CastDeviceListViewModel {

  /**
   * Size one, so a view that subscribes late receives only the most recent ViewState.
   */
  override val output: ReplaySubject<CastDeviceListViewModel.ViewState> =
      ReplaySubject.createWithSize<CastDeviceListViewModel.ViewState>(
          1
      )

  private val listener: CastDeviceListViewModel.Inputs = NoOpCastListener()

  /**
   * Both are BehaviorSubjects, so a new subscriber gets the last list at once; visibleDevices
   * feeds myDevices and deviceList feeds otherDevices.
   */
  private val visibleDevices = io.reactivex.subjects.BehaviorSubject.create<List<CastDevice>>()
  private val deviceList: io.reactivex.subjects.BehaviorSubject<List<CastDevice>> = io.reactivex.subjects.BehaviorSubject.create()

  /**
   * Entries are added on each routeSelected event and this class never removes them, so the walk
   * in that handler covers every route seen since construction.
   */
  private val routesById = hashMapOf<String, MediaRouter.RouteInfo>()
  private val routeSelections = PublishSubject.create<MediaRouter.RouteInfo>()
  private val resetSignal = PublishSubject.create<Unit>()
  /**
   * Set only by showAllDevices and never reset here, so from then on updateVisibleDevices always
   * takes its untrimmed branch.
   */
  private var showingAll: Boolean = false

  /**
   * The route this class treats as connected; its id is compared in routeSelected so a route that
   * stays connected does not re-announce itself.
   */
  private var currentRoute: MediaRouter.RouteInfo? = null
  private val messages = PublishSubject.create<String>()
  private val sessionStates = PublishSubject.create<Boolean>()
  private var isCastingActive = false

  private val deleteRequests = PublishSubject.create<CastDevice>()
  private val devicesById = hashMapOf<String, CastDevice>()
  private val devices = arrayListOf<CastDevice>()
  private val limitVisible: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()

  private val loadingState = PublishSubject.create<Boolean>()

  private val servicesById = hashMapOf<String, Service>()
  private val serviceConnections = PublishSubject.create<Pair<Service, Boolean>>()
  private val samsungTvDisconnectedSignal = PublishSubject.create<Unit>()

  /**
   * When currentRoute is not set, no device entry is updated. The device entry is
   * updated before currentRoute is nulled because the lookup needs its id.
   */
  private fun clearCurrentRoute() {
    // modify the last device status to disconnected
    val lastDevice = currentRoute?.let { devicesById[it.id] }
    if (lastDevice != null) {
      devicesById[currentRoute!!.id] = lastDevice.copy(connectionStatus = STATE_DISCONNECTED)
    }
    currentRoute = null
    isCastingActive = false
    RadioXApplication.instance?.sharedValue = ""

    output.onNext(CastDeviceListViewModel.ViewState.NameChanged(false, ""))

    // resetSignal is emitted last, so observers see the cleared route, the updated map and the
    // NameChanged output first.
    resetSignal.onNext(Unit)
  }

  /**
   * Used for Samsung TV entries, which have no MediaRouter route. It emits toggleRepeat and a
   * ConnectionChanged(false, null) but does not refresh visibleDevices itself, so
   * castingStateChanged calls updateVisibleDevices afterwards.
   */
  private fun markDeviceDisconnected(currentConnectedDevice: CastDevice) {
    devicesById[currentConnectedDevice.id] = currentConnectedDevice.copy(connectionStatus = STATE_DISCONNECTED)
    samsungTvDisconnectedSignal.onNext(Unit)
    output.onNext(CastDeviceListViewModel.ViewState.ConnectionChanged(false, null))
  }

  /**
   * devicesById is a HashMap, so if several entries are marked connected, which one is returned
   * depends on map iteration order.
   */
  private fun findConnectedDevice(): CastDevice? =
      devicesById.values.filter { it.connectionStatus == STATE_CONNECTED }.getOrNull(0)

  /**
   * Each call starts its own timer, so calls overlap: retry at 5 s after start gives loading false
   * at 7 s from the first timer, then again at 12 s.
   */
  private fun showLoading() {
    loadingState.onNext(true)
    compositeDisposable.add(
      Observable.just("")
          .delay(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        .compose(applySchedulers())
        .subscribe({ loadingState.onNext(false) }, {})
    )
  }

  /**
   * With seven saved devices and showingAll false, the values are sorted by
   * AvailabilityComparator, the first five are emitted and showMoreVisible becomes true. With five
   * or fewer, the whole map is emitted unsorted in HashMap order.
   */
  private fun updateVisibleDevices() {
    if (devicesById.size > MOST_DEVICES && !showingAll) {
      val sortedDevices = devicesById.values.sortedWith(AvailabilityComparator).toList()
      visibleDevices.onNext(sortedDevices.subList(0, MOST_DEVICES))
      limitVisible.onNext(true)
    } else {
      limitVisible.onNext(false)
      visibleDevices.onNext(ArrayList(devicesById.values))
    }
  }

  override fun bindViewEvents(viewEvent: CastDeviceListViewModel.ViewEvents): Disposable {
    // A new container is made on each bind and returned, so the caller disposes exactly the
    // subscriptions made in this call.
    compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    // This is reset from the constructor flag on every bind. While it is true, the NameChanged(true,
    // …) output for a newly connected route is suppressed.
    isCastingActive = isCasting

    compositeDisposable.add(
      viewEvent.start().subscribe({
        castingAnalyticsService.trackScreenEnter("Screen Cast")
        showLoading()
        // The saved device whose name equals sharedValue is marked connected and all others
        // disconnected; putAll overwrites any in-memory entry with the same id.
        devicesById.putAll(
          castRepository.loadCastDevices()
              .map {
                if (it.name == RadioXApplication.instance?.sharedValue)
                  it.copy(connectionStatus = STATE_CONNECTED)
                else
                  it.copy(connectionStatus = STATE_DISCONNECTED)
              }.associateBy { it.id }
        )
        updateVisibleDevices()
        // Emptying the unsaved list on each start means otherDevices is rebuilt only from route
        // and service events that arrive after it.
        deviceList.onNext(listOf())
      }, {})
    )

    compositeDisposable.add(
      viewEvent
          .pressBackButton()
          .map { CastDeviceListViewModel.ViewState.Idle }
         .bindTo(output)
    )

    // Every known route is walked again on each event. A saved id is rebuilt from the route; an
    // unsaved route that is connected becomes saved and is persisted; any other route is appended
    // to the unsaved list. distinctBy keeps the first entry per id, so an older entry for that id
    // stays.
    compositeDisposable.add(viewEvent.routeSelected().subscribe({ routeInfo ->
      routesById[routeInfo.id] = routeInfo
      var data = deviceList.value?.toMutableList() ?: arrayListOf()
      routesById.forEach { (routeId, route) ->
        when {
          devicesById.containsKey(routeId) -> {
            devicesById[routeId] = CastDevice(
                routeId,
                route.name,
                route.connectionState,
                isSaved = true,
                isAvailable = true
            )
            if (route.connectionState == STATE_CONNECTED) {
              // The id comparison keeps a route that stays connected from re-emitting
              // sessionStates and NameChanged on each selection event.
              if (currentRoute?.id != route.id) {
                RadioXApplication.instance?.sharedValue = route.name
                // changePlayer receives true only when this screen was opened from the audio
                // origin.
                sessionStates.onNext(origin == Origin.AUDIO)

                // send a message here for which device is selected
                if (origin != Origin.AUDIO && !isCastingActive) {
                  output.onNext(CastDeviceListViewModel.ViewState.NameChanged(true, route.name))
                }

                currentRoute = route
              }
            }
          }
          route.connectionState == STATE_CONNECTED -> {
            RadioXApplication.instance?.sharedValue = route.name
            devicesById[routeId] =
                CastDevice(routeId, route.name, route.connectionState, true, true)
            // Persists the whole saved map as soon as a connected route is adopted, so it remains
            // saved on the next start.
            castRepository.saveCastDevices(devicesById.map { CastDevice(it.key, it.value.name, it.value.connectionStatus, true) })
            if (currentRoute?.id != route.id) {
              sessionStates.onNext(origin == Origin.AUDIO)

              // send a message here for which device is selected
              if (origin != Origin.AUDIO && !isCastingActive) {
                output.onNext(CastDeviceListViewModel.ViewState.NameChanged(true, route.name))
              }

              currentRoute = route
            }
          }
          else -> {
            data.add(
                CastDevice(
                    routeId,
                    route.name,
                    route.connectionState,
                    false
                )
            )
            data = data.distinctBy { it.id }.toMutableList()
          }
        }
      }
      deviceList.onNext(data)
      updateVisibleDevices()
    }, {}))

    compositeDisposable.add(
        viewEvent.deviceConnectRequested().subscribe({
          val (device, isAudio) = it
          if (isAudio) {
            castingAnalyticsService.trackCastingConnect()
          } else {
            castingAnalyticsService.trackCastingConnect()
          }

          // Only ids backed by a known MediaRouter route can be selected; any other id produces
          // the "Not available" message instead.
          if (routesById.containsKey(device.id)) {
            // A connected device flagged isSamsungTv is handled through markDeviceDisconnected before
            // a route is chosen.
            findConnectedDevice()?.let { currentConnectedDevice ->
              if (currentConnectedDevice.isSamsungTv) {
                markDeviceDisconnected(currentConnectedDevice)
              }
            }

            routesById[device.id]?.let {
              // When switching from one connected route to another, disconnectCast is emitted
              // before selectRoute so the old session can be ended first.
              if (currentRoute != null && it.id != currentRoute?.id) {
                resetSignal.onNext(Unit)
              }
              routeSelections.onNext(it)
            }
          } else {
            messages.onNext("Not available")
          }
        }, {})
    )

    compositeDisposable.add(
      viewEvent.deviceRemoved().subscribe({ device ->
        if (devicesById.containsKey(device.id)) {
          devicesById.remove(device.id)
          castingAnalyticsService.trackCastingReset()
        }
        castRepository.saveCastDevices(devicesById.values.toList())
        updateVisibleDevices()

      if (routesById.containsKey(device.id)) {
        var data = deviceList.value?.toMutableList() ?: arrayListOf()
        data.add(device.copy(connectionStatus = STATE_DISCONNECTED, isAvailable = false))
        deviceList.onNext(data)
      }

      if(servicesById.containsKey(device.id)) {
        var data = deviceList.value?.toMutableList() ?: arrayListOf()
        data.add(device.copy(connectionStatus = STATE_DISCONNECTED, isAvailable = false, isSamsungTv = true))
        deviceList.onNext(data)
      }
    }, {}))

    compositeDisposable.add(
        viewEvent.castDeviceDisconnectRequested().subscribe({
          // Follows clearCurrentRoute but marks the device passed in rather than the one looked up
          // through currentRoute, and also persists and refreshes the visible list.
          currentRoute = null
          isCastingActive = false

          RadioXApplication.instance?.sharedValue = ""

          devicesById[it.id] = it.copy(connectionStatus = STATE_DISCONNECTED)
          castingAnalyticsService.trackCastingDisconnect()
          castRepository.saveCastDevices(devicesById.values.toList())
          updateVisibleDevices()

          output.onNext(CastDeviceListViewModel.ViewState.NameChanged(false, ""))

          resetSignal.onNext(Unit)
        }, {})
    )

    compositeDisposable.add(
      viewEvent.deleteClicked().subscribe({ deleteRequests.onNext(it) },{})
    )

    compositeDisposable.add(
      viewEvent.showAllDevices().subscribe({
        // This emission is sorted, but later calls to updateVisibleDevices take the untrimmed
        // branch and emit in map order.
        devicesById.values.sortedWith(AvailabilityComparator).toList().also {
          visibleDevices.onNext(it)
          limitVisible.onNext(false)
          showingAll = true
        }
      }, {})
    )

    compositeDisposable.add(
        viewEvent.autoSelect().subscribe({
          // Setting this first suppresses the NameChanged(true, …) output for routes connected
          // afterwards.
          isCastingActive = true

          RadioXApplication.instance?.sharedValue?.takeIf { it.isNotEmpty() }?.let {
            // Every saved device whose name matches is marked connected, so two devices with the
            // same name both become connected.
            devicesById.filter {  castDevice -> castDevice.value.name == it }.let { d ->
              if (d.isNotEmpty()) {
                d.forEach { (id, device) ->
                  devicesById[id] = device.copy(connectionStatus = STATE_CONNECTED)
                }
                updateVisibleDevices()
              }
            }
          }

        }, { })
    )

    compositeDisposable.add(
      viewEvent.retry().subscribe({ showLoading() }, {})
    )

    compositeDisposable.add(viewEvent.serviceFound().subscribe({ service ->
      servicesById[service.id] = service

      // A saved device is only marked available. For an unknown service, ifEmpty runs the add only
      // when no unsaved entry has that id, so repeated discovery does not duplicate it.
      if (devicesById.containsKey(service.id)) {
        devicesById[service.id]?.let { device ->
          devicesById[service.id] = device.copy(isAvailable = true)
        }
        updateVisibleDevices()
      } else {
        var data = deviceList.value?.toMutableList() ?: arrayListOf()

        data.filter { service.id == it.id }
          .ifEmpty {
            data.add(CastDevice(service.id, service.name, STATE_DISCONNECTED, false, true, true))
          }

        deviceList.onNext(data)
      }
    }, {}))

    compositeDisposable.add(viewEvent.serviceConnected().subscribe({ service ->
      servicesById[service.id] = service
      // The service becomes a saved, connected Samsung entry in memory only; nothing is written to
      // the store here.
      devicesById[service.id] = CastDevice(service.id, service.name, STATE_CONNECTED, true, true, true)
      updateVisibleDevices()
    }, {}))

    compositeDisposable.add(viewEvent.samsungTvConnectRequested().subscribe({
      val (device, isAudio) = it
      if (isAudio) {
        castingAnalyticsService.trackCastingConnect()
      } else {
        castingAnalyticsService.trackCastingConnect()
      }

      // A MediaRouter session is cleared first, so a route and a Samsung TV are never both tracked
      // as connected through this path.
      if (currentRoute != null) {
        clearCurrentRoute()
      }

      if (servicesById.containsKey(device.id)) {
        devicesById[device.id] = CastDevice(device.id, device.name, STATE_CONNECTED, true, true, true)
        // Every saved device is stored as disconnected, even the one just marked connected in
        // memory, so stored connection state stays disconnected. The isSamsungTv flag is kept.
        castRepository.saveCastDevices(devicesById.map { CastDevice(it.key, it.value.name, STATE_DISCONNECTED, true, isSamsungTv = it.value.isSamsungTv) })
        updateVisibleDevices()
        servicesById[device.id]?.let { service ->
          serviceConnections.onNext(Pair(service, origin == Origin.AUDIO))
          output.onNext(CastDeviceListViewModel.ViewState.ConnectionChanged(true, service))
        }
      } else {
        messages.onNext("Not available")
      }

      // Removes the requested device from the unsaved list whether or not its service was found.
      var data = arrayListOf<CastDevice>()
      deviceList.value?.forEach {
        if (device.id != it.id) {
          data.add(it)
        }
      }
      deviceList.onNext(data)

    }, {}))

    compositeDisposable.add(viewEvent.samsungTvDisconnectRequested().subscribe({
      // Marks the TV disconnected in memory, persists the map, then emits toggleRepeat and
      // ConnectionChanged(false, null), the same outputs markDeviceDisconnected produces.
      devicesById[it.id] = CastDevice(it.id, it.name, STATE_DISCONNECTED, true, true, true)
      castRepository.saveCastDevices(devicesById.map { device -> CastDevice(device.key, device.value.name, device.value.connectionStatus, true, isSamsungTv = device.value.isSamsungTv) })
      updateVisibleDevices()

      samsungTvDisconnectedSignal.onNext(Unit)
      output.onNext(CastDeviceListViewModel.ViewState.ConnectionChanged(false, null))
    }, {}))

    compositeDisposable.add(viewEvent.castingStateChanged().subscribe({ isConnected ->
      if (!isConnected) {
        var currentConnectedDevice = findConnectedDevice()
        currentConnectedDevice?.let {
          if (it.isSamsungTv) {
            markDeviceDisconnected(it)
          } else {
            clearCurrentRoute()
          }
          updateVisibleDevices()
        }
      }
    }, {}))

    return compositeDisposable
  }

  private companion object {
    /**
     * Emitted loading true is turned back to false after this many milliseconds, whether or not
     * devices were found.
     */
    const val TIMEOUT_MILLIS = 7000L
    /**
     * Cap on saved devices shown before showAllDevices is requested.
     */
    const val MOST_DEVICES = 5
    /**
     * These match MediaRouter.RouteInfo's connected and disconnected connection states, because
     * route.connectionState is copied straight into CastDevice and compared with them.
     */
    const val STATE_CONNECTED = 2
    const val STATE_DISCONNECTED = 0
  }

  class NoOpCastListener : CastDeviceListViewModel.Inputs

  /**
   * Orders devices only by isAvailable through compareNullable; devices that compare equal keep
   * their map order, because sortedWith is stable.
   */
  private object AvailabilityComparator : Comparator<CastDevice> {

    override fun compare(a: CastDevice, b: CastDevice) = compareNullable(
      a.isAvailable,
      b.isAvailable
    )
  }

  /**
   * The getter builds a new Outputs object on each access, but its members return the same
   * subjects, so every view subscribes to shared streams.
   */
  override val outputs: CastDeviceListViewModel.Outputs get() = object : CastDeviceListViewModel.Outputs {

    // route devices that are neither the connected device nor already in the known list
    override val otherDevices: Observable<List<CastDevice>>
      get() =  deviceList.map {
          // Evaluated on each deviceList emission, so a later change to devicesById alone does not
          // re-filter an already emitted list.
          val connectedDevice = findConnectedDevice()
          it.filter {
            it.id != connectedDevice?.id && !devicesById.containsKey(it.id)
          }
        }

    override val requestDelete = deleteRequests

    override val showMessage = messages

    override val selectRoute = routeSelections

    override val connectSamsungTv: Observable<Pair<Service, Boolean>>
      get() = serviceConnections


    override val loading: Observable<Boolean>
      get() = loadingState

    override val myDevices: Observable<List<CastDevice>>
      get() = visibleDevices

    override val showMoreVisible: Observable<Boolean>
      get() = limitVisible

    // toggleRepeat fires whenever a Samsung TV is marked disconnected, whether requested by the
    // view or caused by a lost casting state.
    override val toggleRepeat: Observable<Unit>
      get() = samsungTvDisconnectedSignal

    override val changePlayer: Observable<Boolean>
      get() = sessionStates

    // disconnectCast fires on every explicit route disconnect, on clearCurrentRoute and before
    // switching to a different route.
    override val disconnectCast: Observable<Unit>
      get() = resetSignal
  }
}
