/*
 * Shows a bottom sheet that lists cast targets in two lists, my devices and other devices, and
 * lets the user connect, disconnect or delete them. Data moves in a loop: the view model's outputs
 * fill the adapters, header and loading views, and user input goes back through a ViewEvents
 * object. That object exposes adapter clicks, button clicks and subjects that lifecycle and
 * platform callbacks push into. onResume signals start and registers the Cast router callback, the
 * cast state listener and the Samsung search, and onPause removes them again. Deleting goes
 * through a confirmation dialog before the device reaches the view model.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlayServicesChecker
import app.adapters.UiHelper
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.multiscreen.Service
import com.samsung.multiscreen.Search
import app.databinding.HomeSectionBindingBase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.CastDevice
import my.com.fendavel.radiox.presentation.commons.adapters.cast.CastDeviceListingAdapter
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment

/**
 * Every subscription made here goes into disposeBag from the base class, so its lifetime follows
 * that bag.
 */
class CastDeviceListFragment :
        BaseBottomSheetDialogFragment<CastDeviceListViewModel, HomeSectionBindingBase>() {
  private var castContext: CastContext? = null
  private var castSession: CastSession? = null
  private var sessionManager: SessionManager? = null
  private var multiScreenService: Search? = null
  /**
   * These subjects are PublishSubjects, so a value pushed before bindViewEvents has subscribed is
   * dropped, not replayed.
   */
  private val startSubject = PublishSubject.create<Unit>()
  private val routeSubject = PublishSubject.create<MediaRouter.RouteInfo>()
  private val deleteSubject = PublishSubject.create<CastDevice>()
  private val sessionRestoredSubject = PublishSubject.create<Unit>()
  private val connectedServiceSubject = PublishSubject.create<Service>()
  private val resumedServiceSubject = PublishSubject.create<Service>()
  private val castStateSubject = PublishSubject.create<Boolean>()
  /**
   * Maps each cast state to a flag: CONNECTED gives true and every other state, connecting
   * included, gives false.
   */
  private val castStateListener = CastStateListener { state -> castStateSubject.onNext(state == CastState.CONNECTED) }
  private val logTag = CastDeviceListFragment::class.java.canonicalName
  private lateinit var mediaRouter: MediaRouter
  private lateinit var mediaRouterCallback: MediaRouter.Callback
  private var selectedDeviceName: String = ""

  /**
   * Both adapters are lateinit and only setupViews creates them, so output subscriptions and
   * bindViewEvents must not touch them before that runs, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var myDevicesAdapter: CastDeviceListingAdapter
  private lateinit var otherDevicesAdapter: CastDeviceListingAdapter

  /**
   * Each output of the view model gets its own subscription. Errors are only printed, and an error
   * ends that one subscription without affecting the others.
   */
  override fun bindViewData() {
    super.bindViewData()

    // With no view model, nothing is subscribed and the sheet stays static.
    val viewModel = this.viewModel ?: return
    val outputs = viewModel.outputs
    addTo(
            outputs.myDevices.subscribe({ myDevices ->
              UiHelper.setVisibilityState(
                      binding.llMyDevices,
                      myDevices.isNotEmpty()
              )
              myDevicesAdapter.submitList(myDevices);

              // The header follows the first device in list order whose connectionStatus is 2. For
              // example, with devices [A:0, B:2, C:2], the header shows "B" with the cast-on icon
              // and hides the this-phone row. With no match, it falls back to "This Phone".
              val connectedDevice = arrayListOf<CastDevice>()
              myDevices.forEach { device ->
                if (device.connectionStatus == 2) {
                  connectedDevice.add(device)
                }
              }

              if (connectedDevice.isNotEmpty()) {
                UiHelper.setVisibilityState(
                        binding.llThisPhone,
                        false
                )
                binding.tvSelectedDevice.text = connectedDevice[0].name
                binding.ivSelectedDevice.setImageResource(R.drawable.ic_cast_on)
              } else {
                UiHelper.setVisibilityState(
                        binding.llThisPhone,
                        true
                )
                binding.tvSelectedDevice.text = "This Phone"
                binding.ivSelectedDevice.setImageResource(R.drawable.ic_phone)
              }
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.otherDevices.subscribe({ list ->
              otherDevicesAdapter.submitList(list);
              UiHelper.setVisibilityState(
                      binding.llOtherDevices,
                      list.isNotEmpty()
              )
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.selectRoute.subscribe({ selectedRoute ->
              AndroidLogger.logDebug(logTag, "selectedRoute " + selectedRoute.name)
              // Route selection is driven by the view model's output, not by the router callback.
              mediaRouter.selectRoute(selectedRoute)
            }, { it.printStackTrace() }),
            disposeBag
    )

    // Tear-down order on disconnect: unselect the router route, end the current Cast session with
    // true so the receiver stops as well, then call the two audio player methods.
    addTo(
            outputs.disconnectCast.subscribe({
              mediaRouter.unselect(1)
              sessionManager?.endCurrentSession(true)

              rootActivity?.audioPlayer?.toggleRepeat()
              rootActivity?.audioPlayer?.observeIsPlaying()
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.showMessage.subscribe({ message ->
              Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.changePlayer.subscribe({ playerMode ->
              AndroidLogger.logDebug(logTag, "changePlayer in CastDeviceListFragment")
              rootActivity?.audioPlayer?.setAudioMode(playerMode)
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.requestDelete.subscribe({ castDevice ->
              showDeleteDialog(castDevice);
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.showMoreVisible.subscribe({ shouldShowMore ->
              UiHelper.setVisibilityState(
                      binding.tvShowMore,
                      shouldShowMore
              )
            }, { it.printStackTrace() }),
            disposeBag
    )

    // While loading, the animated loading image replaces the default icon. The refresh control is
    // also made unclickable, so retry() gets no clicks until loading ends.
    addTo(
            outputs.loading.subscribe({ loading ->
              UiHelper.setVisibilityState(
                      binding.ivLoading,
                      loading,
                      true
              )
              UiHelper.setVisibilityState(
                      binding.ivDefaultIcon,
                      !loading,
                      true
              )
              binding.tvRefresh.isClickable =
                      !loading
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.connectSamsungTv.subscribe({ (service, errorCode) ->
              rootActivity?.audioPlayer?.startCasting(service, errorCode)
            }, { it.printStackTrace() }),
            disposeBag
    )

    addTo(
            outputs.toggleRepeat.subscribe({
              rootActivity?.audioPlayer?.toggleRepeat()
            }, { it.printStackTrace() }),
            disposeBag
    )
  }


  /**
   * Runs on every resume. It builds the search through Service.D, registers two listeners with t
   * and u, then calls v. A non-null service delivered to b is pushed into connectedServiceSubject,
   * which serviceFound() exposes, despite the subject's name.
   */
  private fun setupSamsungService() {
    multiScreenService = Service.D(requireContext())
    multiScreenService?.t(
        object : Search.e_2 {
          override fun b(service: Service?) {
            service?.let { connectedServiceSubject.onNext(it) }
          }
        }
    )
    multiScreenService?.u {  service ->
      onServiceFound(service)
    }
    // v is called last, after both listeners are in place. onPause calls y on this same object
    // through stopSamsungDiscovery.
    multiScreenService?.v()
  }


  /**
   * Both lists use a vertical, non-reversed LinearLayoutManager with a fresh adapter. Calling this
   * again would replace the adapter that bindViewEvents already read its events from.
   */
  private fun setupMyDevicesList() {
    myDevicesAdapter = CastDeviceListingAdapter();
    binding.rvMyDevices.adapter = myDevicesAdapter
    val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    binding.rvMyDevices.layoutManager = mLayoutManager
  }

  private fun setupOtherDevicesList() {
    otherDevicesAdapter = CastDeviceListingAdapter();
    binding.rvOtherDevices.adapter = otherDevicesAdapter
    val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    binding.rvOtherDevices.layoutManager = mLayoutManager
  }

  private fun openSettings(view: View) {
    startActivity(Intent(Settings.ACTION_SETTINGS))
  }

  /**
   * The dialog asks for confirmation before a device is deleted. Only the remove button pushes the
   * device into deleteSubject, which deviceRemoved() hands to the view model. Cancel only closes
   * the dialog. Either button makes the sheet cancellable again.
   */
  private fun showDeleteDialog(castDevice: CastDevice) {
    val dialogView = layoutInflater.inflate(R.layout.remove_device_dialog, null)
    val dialogBuilder = AlertDialog.Builder(context).setView(dialogView)

    val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)
    val btnDelete = dialogView.findViewById<Button>(R.id.btnRemove);
    val tvWarning = dialogView.findViewById<TextView>(R.id.tvWarningText);
    tvWarning.text = "Are you sure you want to delete ${castDevice.name}?";

    val alertDialog = dialogBuilder.create()
    // The no-title feature has to be requested before show(), and the transparent window lets the
    // custom layout's own background show.
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    btnCancel.setOnClickListener {
      dismissDeleteDialog(alertDialog)
    }
    btnDelete.setOnClickListener {
      confirmDelete(castDevice, alertDialog)
    }
    // Touches outside the dialog do not dismiss it, so the sheet's cancellable state is not left
    // switched off by an outside tap.
    alertDialog.setCanceledOnTouchOutside(false)

    alertDialog.show()
    setChildDialogShown(true)
  }

  // While the delete dialog is up, the sheet itself cannot be cancelled.
  private fun setChildDialogShown(shown: Boolean) {
    isCancelable = !shown
  }

  /**
   * Wraps the shared addTo extension so each call site passes the bag explicitly. The bag may be
   * null.
   */
  private fun addTo(disposable: Disposable, bag: DisposeBag?) = disposable.addTo(bag)

  private fun dismissDeleteDialog(alertDialog: AlertDialog) {
    alertDialog.dismiss()
    setChildDialogShown(false)
  }

  /**
   * The device is emitted before the dialog closes, so the view model sees the removal even if
   * dismissing triggers other callbacks.
   */
  private fun confirmDelete(
      castDevice: CastDevice,
      alertDialog: AlertDialog
  ) {
    deleteSubject.onNext(castDevice);
    alertDialog.dismiss();
    setChildDialogShown(false)
  }

  /**
   * The adapters' single event streams are split by chains of predicates into separate intents.
   * The resulting ViewEvents object goes to the view model only if viewModel really is a
   * CastDeviceListViewModel, and the returned disposable joins disposeBag.
   */
  override fun bindViewEvents() {
    super.bindViewEvents();
    val viewEvents = object : CastDeviceListViewModel.ViewEvents {
      override fun samsungTvDisconnectRequested(): Observable<CastDevice> {
        // Emits only events that pass all three predicates in order. castDeviceDisconnectRequested
        // uses the same chain but checks for not-Samsung in the third slot.
        return myDevicesAdapter.getViewEvents()
                .filter { DisconnectSamsungTvIsDisconnectClick(it) }
                .filter { DisconnectSamsungTvIsConnected(it) }
                .filter { DisconnectSamsungTvIsSamsungTv(it) }
                .map { CastDeviceListFragmentDisconnectSamsungTv4(it) }
      }

      // A delete click on my devices asks for confirmation first (requestDelete).
      override fun deleteClicked(): Observable<CastDevice> {
        return myDevicesAdapter.getViewEvents()
                .filter { PressDeleteCastDeviceIsDeleteClick(it) }
                .map { PressDeleteCastDevice2(it) }
      }

      override fun pressBackButton(): Observable<Long> {
        val handleBackPress = backButtonPressed
        val closeButton = binding.ivClose.clicks()
        // Back presses from the base class and taps on the close icon arrive as one stream, with
        // close clicks mapped to Long to match.
        return Observable.merge(handleBackPress, closeButton.map { CastDeviceListFragmentPressBackButton1(it) })
      }

      // The my-devices branch also requires the device to be disconnected, while the other-devices
      // branch has no such check. The Boolean in each pair comes from the branch's own mapping
      // function.
      override fun samsungTvConnectRequested(): Observable<Pair<CastDevice, Boolean>> {
        val myDevicesEvents = myDevicesAdapter.getViewEvents()
                .filter { PressSamsungTvIsItemClick(it) }
                .filter { PressSamsungTvIsDisconnected(it) }
                .filter { PressSamsungTvIsSamsungTv(it) }
                .map { PressSamsungTvFromMyDevices(it) }

        val otherDevicesEvents = otherDevicesAdapter.getViewEvents()
                .filter { PressOtherSamsungTvIsItemClick(it) }
                .filter { PressOtherSamsungTvIsSamsungTv(it) }
                .map { PressSamsungTvFromOtherDevices(it) }

        return Observable.merge(myDevicesEvents, otherDevicesEvents)
      }

      // Mirrors samsungTvConnectRequested with not-Samsung predicates, so each item click is
      // routed by its own predicate chain.
      override fun deviceConnectRequested(): Observable<Pair<CastDevice, Boolean>> {
        val myDevicesEvents = myDevicesAdapter.getViewEvents()
                .filter { PressCastDeviceIsItemClick(it) }
                .filter { PressCastDeviceIsDisconnected(it) }
                .filter { PressCastDeviceIsNotSamsungTv(it) }
                .map { PressCastDeviceFromMyDevices(it) }

        val otherDevicesEvents = otherDevicesAdapter.getViewEvents()
                .filter { PressOtherCastDeviceIsItemClick(it) }
                .filter { PressOtherCastDeviceIsNotSamsungTv(it) }
                .map { PressCastDeviceFromOtherDevices(it) }

        return Observable.merge(myDevicesEvents, otherDevicesEvents)
      }

      override fun castDeviceDisconnectRequested(): Observable<CastDevice> {
        return myDevicesAdapter.getViewEvents()
                .filter { DisconnectCastDeviceIsDisconnectClick(it) }
                .filter { DisconnectCastDeviceIsConnected(it) }
                .filter { DisconnectCastDeviceIsNotSamsungTv(it) }
                .map { CastDeviceListFragmentDisconnectCastDevice4(it) }
      }

      override fun showAllDevices(): Observable<Unit> {
        return binding.tvShowMore.clicks();
      }

      override fun deviceRemoved(): Observable<CastDevice> {
        return deleteSubject
      }

      // Fires when loadCastDevices finds a Cast session already current at resume.
      override fun autoSelect(): Observable<Unit> {
        return sessionRestoredSubject
      }

      // Fed from onResume when the audio player already holds a service.
      override fun serviceConnected(): Observable<Service> {
        return resumedServiceSubject
      }

      // Receives routes that the router callback reports as added or changed.
      override fun routeSelected(): Observable<MediaRouter.RouteInfo> {
        return routeSubject
      }

      override fun serviceFound(): Observable<Service> {
        return connectedServiceSubject;
      }

      override fun castingStateChanged(): Observable<Boolean> {
        return castStateSubject
      }

      override fun start(): Observable<Unit> {
        return startSubject
      }

      override fun retry(): Observable<Unit> {
        return binding.tvRefresh.clicks()
      }

    }

    val disposable =
            (viewModel as? CastDeviceListViewModel)?.bindViewEvents(viewEvents)

    disposable?.let {
      addTo(
              it,
              disposeBag
      )
    }
  }

  override fun setupViews() {
    super.setupViews()

    // Setup CastDeviceAdapter
    setupMyDevicesList()
    setupOtherDevicesList()

    // Settings
    binding.btnSettings.setOnClickListener {
      openSettings(it)
    }

    GlideImageLoaderProvider
            .getInstance().displayResource(
                    R.raw.loading,
                    binding.ivLoading
            )
  }

  override fun createBinding(
      inflater: LayoutInflater
  ): HomeSectionBindingBase {
    return HomeSectionBindingBase.inflate(inflater);
  }

  /**
   * Undoes what onResume registered. The isInitialized checks are needed because loadCastDevices
   * only runs when Play services are available, and it can throw before the callback is assigned.
   */
  override fun onPause() {
    super.onPause()
    val context = requireContext()
    if (PlayServicesChecker.isGooglePlayAvailable(context) && ::mediaRouter.isInitialized && ::mediaRouterCallback.isInitialized) {
      mediaRouter.removeCallback(mediaRouterCallback)
    }
    castContext?.removeCastStateListener(castStateListener)
    stopSamsungDiscovery()
  }

  /**
   * Order matters here: start is emitted first, then Cast setup may emit autoSelect, and then the
   * Samsung search is rebuilt. Any of these reaches the view model only if bindViewEvents
   * subscribed earlier.
   */
  override fun onResume() {
    super.onResume()
    startSubject.onNext(Unit)

    val context = requireContext()
    if (PlayServicesChecker.isGooglePlayAvailable(context)) {
      loadCastDevices()
    }
    setupSamsungService()
    rootActivity?.audioPlayer?.getService()?.let {
      resumedServiceSubject.onNext(rootActivity?.audioPlayer?.getService()!!)
    }
  }

  /**
   * Gets the router and the shared CastContext, wires the session manager and state listener, and
   * registers a router callback for Cast-capable routes. Anything thrown on the way is shown as a
   * short toast, and the fields set before the failure keep their values.
   */
  fun loadCastDevices() {
    try {
      AndroidLogger.logDebug(logTag, "loadAvailableCastDevice")

      mediaRouter = MediaRouter.getInstance(requireContext())
      castContext = CastContext.getSharedInstance(requireContext())
      castContext?.let {

        sessionManager = it.sessionManager
        it.addCastStateListener(castStateListener)
        castSession = sessionManager?.currentCastSession

        // A session that already exists, for example one left from earlier use, triggers
        // autoSelect so the view model can pick it up.
        if (castSession != null) {
          sessionRestoredSubject.onNext(Unit);
        }
      } ?: run {
        AndroidLogger.logDebug(logTag, "mCastContext is null")
      }

      // Only added and changed routes are forwarded into routeSubject. Removals and selections
      // only reach the superclass.
      mediaRouterCallback =
          object : MediaRouter.Callback() {
            override fun onProviderAdded(
                router: MediaRouter,
                provider: MediaRouter.ProviderInfo
            ) {
              super.onProviderAdded(router, provider);
            }

            override fun onProviderRemoved(
                router: MediaRouter,
                provider: MediaRouter.ProviderInfo
            ) {
              super.onProviderRemoved(router, provider);
            }

            override fun onRouteAdded(
                router: MediaRouter,
                route: MediaRouter.RouteInfo
            ) {
              super.onRouteAdded(router, route);
              routeSubject.onNext(route);
            }

            override fun onRouteChanged(
                router: MediaRouter,
                route: MediaRouter.RouteInfo
            ) {
              super.onRouteChanged(router, route);
              routeSubject.onNext(route);
            }

            override fun onRouteRemoved(
                router: MediaRouter,
                route: MediaRouter.RouteInfo
            ) {
              super.onRouteRemoved(router, route)
            }

            override fun onRouteSelected(
                router: MediaRouter,
                route: MediaRouter.RouteInfo
            ) {
              super.onRouteSelected(router, route)
            }
          };

      // Limits discovery to routes that support the Cast default media receiver application.
      val mediaRouteSelector =
          MediaRouteSelector.Builder()
              .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build();

      mediaRouter.addCallback(mediaRouteSelector, mediaRouterCallback, 1);
    } catch (e: Throwable) {
      Toast.makeText(
              requireContext(),
              "error " + e.stackTraceToString(),
              Toast.LENGTH_SHORT
      ).show()
    }
  }

  private fun onServiceFound(
      service: Service
  ) {
  }

  private fun stopSamsungDiscovery() {
    multiScreenService?.y();
  }

  /**
   * Uses the sheet layout's measured height, which is 0 if it is read before the first layout
   * pass.
   */
  override fun getPeekHeight(): Int {
    return binding.llBottomSheet.height
  }

  /**
   * Keeps the sheet at its peek height, not expanded to full screen.
   */
  override fun isFullHeight(): Boolean {
    return false;
  }

}

// The layout's views under the names this screen gives them (ids in alphabetical order).
private val HomeSectionBindingBase.btnSettings get() = homeSectionMaterialButtonC2
private val HomeSectionBindingBase.ivClose get() = homeSectionImageView314
private val HomeSectionBindingBase.ivDefaultIcon get() = homeSectionImageView358
private val HomeSectionBindingBase.ivLoading get() = homeSectionImageView3c3
private val HomeSectionBindingBase.ivSelectedDevice get() = imageIcon
private val HomeSectionBindingBase.llBottomSheet get() = homeSectionConstraintLayout109
/**
 * The three ll names point at views whose binding names say TextView. This screen only toggles
 * their visibility.
 */
private val HomeSectionBindingBase.llMyDevices get() = homeSectionTextView407
private val HomeSectionBindingBase.llOtherDevices get() = homeSectionTextView409
private val HomeSectionBindingBase.llThisPhone get() = homeSectionTextView40f
private val HomeSectionBindingBase.rvMyDevices get() = homeSectionRecyclerView69c
private val HomeSectionBindingBase.rvOtherDevices get() = homeSectionRecyclerView69e
private val HomeSectionBindingBase.tvRefresh get() = homeSectionTextView7cf
private val HomeSectionBindingBase.tvSelectedDevice get() = homeSectionTextView8bc
private val HomeSectionBindingBase.tvShowMore get() = homeSectionTextView8dc
