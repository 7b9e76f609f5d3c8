/*
 * Scans QR codes with the back camera through CameraX and passes each decoded string to the view
 * model through a PublishSubject. Each onResume checks the camera permission and asks for it at
 * most once. Once permission is held, it gets the ProcessCameraProvider asynchronously and binds a
 * preview and an analysis use case to the view lifecycle. When showMessage receives text, analysis
 * is unbound. The camera is bound again after the view model's error event, or when the info
 * dialog opened by its finished event closes. The torch toggle is switched off in onStop.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR

import android.Manifest.permission.CAMERA
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.databinding.CameraPreviewBinding
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import app.time.PermissionHelper
import com.jakewharton.rxbinding3.view.clicks

class CouponQRScannerFragment : BaseBottomSheetDialogFragment<CouponQRScannerViewModel, CameraPreviewBinding>(), CouponQRScannerView {

    private val logTag = CouponQRScannerFragment::class.java.canonicalName
    /**
     * This is a hot subject exposed as qrCodeScanned, so texts pushed before the view model
     * subscribes are dropped.
     */
    private val resultSubject = PublishSubject.create<String>()

    private lateinit var cameraProvider: ProcessCameraProvider
    private lateinit var cameraSelector: CameraSelector
    private lateinit var analysisUseCase: ImageAnalysis
    private lateinit var cameraController: LifecycleCameraController
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var cam: Camera
    private var torchOn = false
    /**
     * Stops each onResume from asking again: returning from a denied permission dialog resumes the
     * fragment, which would otherwise ask in a loop.
     */
    private var permissionRequested = false

    /**
     * Needs cameraProvider, cameraSelector and cameraExecutor, so it only works after
     * initCameraProvider's listener has run. Later calls from the dialog or from an error reuse
     * them.
     */
    private fun bindCamera() {
        cameraController = LifecycleCameraController(requireContext())
        cameraController.bindToLifecycle(viewLifecycleOwner)

        binding.cameraPreview.controller = cameraController

        val previewUseCase = Preview.Builder()
            .setTargetRotation(binding.cameraPreview.display.rotation)
            .build()
        previewUseCase.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

        val analyzer = QRCodeAnalyzer(this)
        analysisUseCase = ImageAnalysis.Builder()
            .setTargetRotation(binding.cameraPreview.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                // The analyzer runs on the single background thread, which is why showMessage
                // moves its work to the UI thread.
                it.setAnalyzer(cameraExecutor, analyzer)
            }

        bindTorchButton()

        try {
            // Unbinding first lets a rebind after an error or dialog dismissal succeed while the
            // earlier use cases are still bound.
            cameraProvider.unbindAll()
            cam = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                previewUseCase,
                analysisUseCase
            )
        } catch (exception: Throwable) {
            // Failure is only logged, so cam may stay uninitialized; the torch code and onStop
            // check isInitialized for this case.
            Log.e(logTag, exception.message ?: "")
        }
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_GRANTED


    private fun ensureCameraStarted() {
        if (hasCameraPermission()) {
            initCameraProvider()
        } else if (!permissionRequested) {
            permissionRequested = true
            requestCameraPermission()
        }
    }

    /**
     * Request code 107 must match the branch in onRequestPermissionsResult.
     */
    private fun requestCameraPermission() =
        PermissionHelper.requestPermission(
            requireActivity(),
            arrayOf(CAMERA),
            107
        )

    private fun initCameraProvider() {
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        // The provider arrives as a future, and binding happens in its listener on the main
        // executor.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()
                bindCamera()
            },
            ContextCompat.getMainExecutor(requireActivity())
        )
        // The guard keeps repeated calls, one per resume or permission grant, from creating extra
        // executors.
        if (!this::cameraExecutor.isInitialized) cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun bindTorchButton() {
        binding.overlayImage?.setOnClickListener {
            // The flag and icon toggle even with no bound camera or no flash unit; the torch
            // itself changes only when both exist.
            torchOn = !torchOn
            if (this::cam.isInitialized) with(cam) {
                if (cameraInfo.hasFlashUnit()) {
                    cameraControl.enableTorch(torchOn)
                }
            }
            if (torchOn) {
                (it as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_flash_off
                    )
                )
            } else {
                (it as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_flash_on
                    )
                )
            }
        }
    }

    /**
     * Because permissionRequested stays true, the app won't ask again, so the action opens this
     * app's system settings page.
     */
    private fun showPermissionDeniedMessage() {
        Snackbar.make(binding.qrScannerRoot, "Permission Not Granted", Snackbar.LENGTH_SHORT)
            .setAction(R.string.action_settings) {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                startActivity(intent)
            }
            .show()
    }

    /**
     * The dismiss listener rebinds the camera, so closing by button, back or outside touch all
     * resume scanning.
     */
    private fun showInfoDialog() {
        val view = layoutInflater.inflate(R.layout.widget_e_coupon_scanner_info, null)
        val builder = AlertDialog.Builder(requireContext()).setView(view)
        val button = view.findViewById<Button>(R.id.button)
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        button.setOnClickListener {
            blocking = false
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            blocking = false
            bindCamera()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // blocking stays true while the dialog is up and is cleared again by the button and by
        // dismissal.
        blocking = true
    }

    override fun getPeekHeight() = binding.qrScannerRoot.height
    override fun isFullHeight() = true
    override fun createBinding(inflater: LayoutInflater) = CameraPreviewBinding.inflate(inflater)

    override fun showMessage(text: String) {
        activity?.runOnUiThread {
            // Unbinding analysis stops the same code from being reported frame after frame, while
            // the preview keeps running.
            cameraProvider.unbind(analysisUseCase)
            resultSubject.onNext(text)
        }
    }

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.events?.apply {
            finished.subscribe({
                // When the sheet is collapsed no dialog appears, and analysis stays unbound until
                // an error event rebinds it.
                if (!isCollapsed()) {
                    showInfoDialog()
                }
            }, {})?.addTo(disposeBag)
            error.subscribe({
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                // Rebinding restores the analysis use case that showMessage removed, so the user
                // can scan again.
                bindCamera()
            }, {})?.addTo(disposeBag)
        }
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        // Connects the view's streams to the view model; the scan results are the resultSubject
        // itself.
        viewModel?.bind(object : CouponQRScannerViewModel.ViewEvent {
            override val backClicks get() = binding.bottomBack.clicks()
            override val closeClicks get() = backPresses()
            override val qrCodeScanned get() = resultSubject
            override val position get() = backButtonPressed
        })?.addTo(disposeBag)
    }

    override fun onResume() {
        super.onResume()
        ensureCameraStarted()
    }

    override fun showLoading() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // camera permission request code
            107 -> {
                // The permission is read again rather than taken from grantResults; a denial only
                // offers the settings shortcut.
                if (hasCameraPermission()) initCameraProvider() else showPermissionDeniedMessage()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Turning the torch off and resetting the icon keeps torchOn, the icon and the hardware in
     * step when the user comes back.
     */
    override fun onStop() {
        super.onStop()
        if (this::cam.isInitialized) {
            torchOn = false
            if (cam.cameraInfo.hasFlashUnit()) {
                cam.cameraControl.enableTorch(torchOn)
            }
            binding.overlayImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_on))
        }
    }

    /**
     * The executor lives until the fragment is destroyed, not its view, so a recreated view reuses
     * it through the guard in initCameraProvider.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }
}
