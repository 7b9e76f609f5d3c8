/*
 * Runs the loading screen: it turns the view model's output streams into UI changes and activity
 * actions, and sends three event streams back into the view model. bindViewData subscribes to each
 * stream of viewState and adds every subscription to disposeBag. onStartSetup hands the view model
 * closeEvents, back-press positions and positive-button dialog events. closeEvents comes from
 * startSubject, which fires on each onStart. onResume lays content behind a transparent status
 * bar, and a retry click switches the window back to a normal light status bar.
 */
package my.com.fendavel.radiox.presentation.screens.loading

import my.com.fendavel.radiox.R
import app.adapters.UiHelper
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.app.SharedElementCallback
import databinding.VideoFragmentFactory
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.time.PermissionHelper

class LoadingFragment : BaseFragment<LoadingViewModel, VideoFragmentFactory>() {

    /**
     * A PublishSubject keeps no value, so an onStart emission reaches the view model only if
     * bindEvents has already subscribed to closeEvents.
     */
    private val startSubject = PublishSubject.create<Unit>()

    /**
     * Used by the exit shared-element callback in onCreate, so the background image is the element
     * that moves to the next screen.
     */
    fun getBackgroundImageView() = binding.ivLoadingBackgroundImage

    override fun bindViewData() {
        super.bindViewData()

        // When viewModel or viewState is null, nothing is subscribed and the screen never updates;
        // each error handler below that logs writes only non-null messages at debug level.
        viewModel?.viewState?.let {
            it.placeholderColors.subscribe(
                Consumer {
                    ImageLoaderProvider.imageLoader.setPlaceholderColors(it)
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            ).addTo(disposeBag)

            it.isLoading.subscribe(
                Consumer {
                    UiHelper.setVisibility(binding.progressBar, it)
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            ).addTo(disposeBag)

            // The alertDialog, alertDialogUpdates and errorAlert streams all end in
            // showAlertDialog, so every dialog is shown the same way whatever its source.
            it.alertDialog.subscribe(
                Consumer {
                    showAlertDialog(it)
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            ).addTo(disposeBag)

            it.alertDialogUpdates.subscribe(
                Consumer {
                    showAlertDialog(it)
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            ).addTo(disposeBag)

            it.errorAlert.subscribe(
                Consumer {
                    showAlertDialog(it)
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            ).addTo(disposeBag)

            it.message.subscribe(
                Consumer {
                    binding.loadingText.text = it
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            ).addTo(disposeBag)

            // A null, empty or whitespace-only URL falls back to the bundled bg_loading drawable;
            // any other URL is loaded with text_grey shown as the placeholder.
            it.landingImageURL.subscribe(
                Consumer { bgImage ->
                    if (!bgImage.isNullOrBlank()) {
                        ImageLoaderProvider.imageLoader.displayImageWithPlaceholder(
                            bgImage,
                            binding.ivLoadingBackgroundImage,
                            R.color.text_grey
                        )

                    } else {

                        ImageLoaderProvider.imageLoader.displayResource(
                            R.drawable.bg_loading,
                            binding.ivLoadingBackgroundImage
                        )
                    }
                },
                Consumer {
                    it.message?.let { message -> AndroidLogger.logDebug(javaClass.simpleName, message) }
                }
            )
            .addTo(disposeBag)

            // Leave the full-screen layout and show a light status bar again
            it.retryClicks.subscribe(
                Consumer {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    requireActivity().window.decorView.systemUiVisibility = 0
                    // This assignment replaces the whole flag set, so only LIGHT_STATUS_BAR
                    // remains and the LAYOUT_STABLE and LAYOUT_FULLSCREEN flags from onResume are
                    // dropped.
                    requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                },
                Consumer{

                }
            ).addTo(disposeBag)
            it.retryEvents.subscribe(
                Consumer {
                    // The safe call skips this when the fragment is no longer attached to an
                    // activity.
                    activity?.finishAndRemoveTask()
                },
                Consumer {

                }).addTo(disposeBag)

            // Each model in the emitted list cancels its reminder; an empty list does nothing, and
            // a null rootActivity skips the list silently.
            it.notifications.subscribe(
                Consumer { notifications ->
                    notifications.forEach { model ->
                        rootActivity?.cancelReminder(model)
                    }
                },
                Consumer {

                }
            ).addTo(disposeBag)

            // Each model in the emitted list schedules a reminder through rootActivity, the
            // counterpart of the cancel stream above.
            it.notificationUpdates.subscribe(
                Consumer { notifications ->
                    notifications.forEach { model ->
                        rootActivity?.setReminder(model)
                    }
                },
                Consumer {

                }
            ).addTo(disposeBag)

            // The emitted string is stored as rootActivity's dailyMotionPlayerId, not shown as a
            // title on this screen.
            it.title.subscribe(
                Consumer { message ->
                    rootActivity?.dailyMotionPlayerId = message
                },
                Consumer {

                }
            ).addTo(disposeBag)

        }

    }

    override fun onStartSetup() {
        super.onStartSetup()
        // bindEvents returns a nullable subscription, and it joins disposeBag only when viewModel
        // is present.
        viewModel?.bindEvents(object : LoadingViewModel.LoadingEvents {
            override val closeEvents: Observable<Unit>
                get() = startSubject
            // Back presses reach the view model as Long values through observeBackPressed.
            override val position: Observable<Long>
                get() = observeBackPressed()
            override val alertDialogEvents: Observable<AlertDialogModel>
                get() = getPositiveSubject()
        })?.addTo(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater): VideoFragmentFactory = VideoFragmentFactory.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                super.onMapSharedElements(names, sharedElements)
                // The first transition name, or an empty-string key when names is null, is mapped
                // to the background image view.
                sharedElements?.put(names?.get(0) ?: "", getBackgroundImageView())
            }
        })


        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // check and the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionHelper = PermissionHelper
            if(!permissionHelper.hasPermission(requireContext(), android.Manifest.permission.POST_NOTIFICATIONS)) {
                permissionHelper.requestPermission(requireActivity(), arrayOf<String>(android.Manifest.permission.POST_NOTIFICATIONS), 108)
            }
        }
        
    }

    /**
     * This runs on every resume, so the transparent full-screen look comes back even after a retry
     * click removed it.
     */
    override fun onResume() {
        super.onResume()
        // Draw the content behind a transparent status bar
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Clearing FLAG_TRANSLUCENT_STATUS is needed for the statusBarColor set next to take
        // effect.
        setWindowFlag(requireActivity(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    override fun onStart() {
        super.onStart()
        // Emits once per start, which the view model receives as a closeEvents item.
        startSubject.onNext(Unit)
    }

    /**
     * Sets or clears bits while keeping the other flags. For example, flags 0x0500 with bits
     * 0x0400 and on false gives 0x0500 and inv(0x0400), which is 0x0100.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // The window applies the changed flags only when the attributes are assigned back.
        win.attributes = winParams
    }
}
