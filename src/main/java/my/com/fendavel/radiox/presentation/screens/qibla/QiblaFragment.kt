package my.com.fendavel.radiox.presentation.screens.qibla

import android.view.LayoutInflater
import app.databinding.FragmentQiblaBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.locations.BaseLocationFragment

/**
 * The qibla compass: the needle points at the bearing the view model computes from the location,
 * turned by the heading that [QiblaCompass] reads from the sensors.
 */
class QiblaFragment : BaseLocationFragment<QiblaViewModel, FragmentQiblaBinding>(),
    QiblaCompass.CompassListener {

    /** The view model, under the name QiblaFragmentBuilder gives it. */
    var vm: QiblaViewModel?
        get() = viewModel
        set(value) {
            viewModel = value
        }

    private var compass: QiblaCompass? = null
    private val compassAvailableSubject = BehaviorSubject.create<Boolean>()
    private val sensorUnavailableSubject = PublishSubject.create<Unit>()

    // Bearing to the Kaaba and the device heading, both in degrees clockwise from north.
    private var bearing = 0f
    private var heading = 0f

    override fun createBinding(inflater: LayoutInflater): FragmentQiblaBinding =
        FragmentQiblaBinding.inflate(inflater)

    override fun onViewInit() {
        super.onViewInit()
        compass = QiblaCompass(requireContext()).apply { setListener(this@QiblaFragment) }
    }

    override fun bindViewData() {
        super.bindViewData()
        val state = viewModel?.state ?: return

        state.azimuthDegrees
            .subscribe {
                bearing = it
                turnNeedle()
            }
            .addTo(disposeBag)

        state.alertDialogStream
            .subscribe { showLocationDialog(it) }
            .addTo(disposeBag)

        state.resolvableExceptionStream
            .subscribe { startResolution(it) }
            .addTo(disposeBag)
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        viewModel?.bindEvents(object : QiblaViewModel.QiblaViewEvents {
            override fun onSensorUnavailable(): Observable<Unit> = sensorUnavailableSubject
            override fun isCompassAvailable(): Observable<Boolean> = compassAvailableSubject
            override fun onBack(): Observable<Unit> = binding.ivBack.clicks()
            override fun onSettingsClick(): Observable<Unit> = binding.btnSettings.clicks()
            override val position: Observable<Long> get() = observeBackPressed()
            override val isEnabled: Observable<Boolean> get() = compassAvailableSubject
            override val settingsToggleEvents: Observable<Boolean> get() = Observable.never()
            override val permissionResultEvents: Observable<Boolean> get() = permissionResultSubject
            override val rationaleAcknowledgedEvents: Observable<Unit> get() = rationaleSubject
            override val settingsResultEvents: Observable<Boolean> get() = settingsResultSubject
        })?.addTo(disposeBag)
    }

    override fun onStart() {
        super.onStart()
        compass?.start()
        compassAvailableSubject.onNext(true)
    }

    override fun onStop() {
        compass?.stop()
        super.onStop()
    }

    override fun onAzimuthChanged(azimuth: Float) {
        heading = azimuth
        turnNeedle()
    }

    override fun onSensorUnavailable() {
        sensorUnavailableSubject.onNext(Unit)
    }

    private fun turnNeedle() {
        binding.ivNeedle.rotation = bearing - heading
    }
}
