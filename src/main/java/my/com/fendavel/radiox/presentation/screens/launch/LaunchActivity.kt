/*
 * Splash screen that sends the launch deeplink to the view model and reacts to its two outputs.
 * onCreate injects dependencies and sets the splash image. If setting the image throws, it shows
 * an error dialog and flags the error. It then ties a DisposeBag to ON_DESTROY and binds inputs
 * and outputs. onResume makes the status bar transparent and pushes the intent's data string into
 * a ReplaySubject. The rate-me output opens the Play Store listing. The timeout output starts
 * RootActivity with the intent's data and finishes.
 */
package my.com.fendavel.radiox.presentation.screens.launch

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.databinding.ActivityLaunchBinding
import app.di.AppComponent
import app.adapters.AppShareHelper
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

class LaunchActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModel: LaunchViewModel

    @Inject
    lateinit var analyticsService: AnalyticsTracker

    private lateinit var disposeBag: DisposeBag
    private var hasLaunchError: Boolean = false

    /**
     * ReplaySubject keeps pushed values for later subscribers. Because the view model takes only
     * the first value, pushes from later onResume calls do not trigger it again.
     */
    private val deeplinkSubject = ReplaySubject.create<String>()

    private fun bindViewEvents() {
        val inputs: LaunchViewModel.ViewEvent = object : LaunchViewModel.ViewEvent {
            override val deeplinkStream: Observable<String>
                get() = deeplinkSubject
        }
        viewModel.bindViewEvents(inputs).disposedBy(disposeBag)
    }

    /**
     * Sets or clears the given bits. With flags 0b0110, bits 0b0100 and on=false, the result is
     * 0b0010.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        val window = activity.window
        val winParams = window.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // The modified attributes must be assigned back for the window to apply them.
        window.attributes = winParams
    }

    private fun showErrorDialog() {
        val message = getString(R.string.app_error_dialog_description)
        val fcs = ForegroundColorSpan(ContextCompat.getColor(this, R.color.white))
        val spannableStr = SpannableStringBuilder(message)
        // The span covers the whole message, so all of it is drawn in white.
        spannableStr.setSpan(fcs, 0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The dialog cannot be cancelled, so OK, which finishes the activity, is the only way out.
        val dialog = AlertDialog.Builder(this)
            .setMessage(spannableStr)
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ -> finish() }
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun bindViewData() {
        val outputs = viewModel.outputs

        outputs.rateMeSubject.subscribe({
                try {
                    val uri = Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                                + AppShareHelper.getAppPackageName()
                    )
                    // setPackage restricts the intent to the Play Store app. If that app is
                    // missing, ActivityNotFoundException leads to the toast and the activity stays
                    // open.
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.android.vending") }
                    startActivity(intent)
                    finish()
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(this@LaunchActivity, "Google Play Store is not found.", Toast.LENGTH_LONG).show()
                }

            }) {}.disposedBy(disposeBag)

        outputs.timeoutSubject.subscribe({
                val incomingIntent: Intent = intent
                val mainActivityIntent = Intent(baseContext, RootActivity::class.java)
                if (incomingIntent.data != null && incomingIntent.data != {}) {
                    // Forwarding the URI lets RootActivity act on the original deeplink.
                    mainActivityIntent.data = incomingIntent.data
                }
                startActivity(mainActivityIntent)
                // Passing zero for both animations removes the transition between the splash and
                // RootActivity.
                overridePendingTransition(0, 0)
                finish()
            }) {}.disposedBy(disposeBag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before anything uses analyticsService or viewModel, including the
        // catch block below.
        getAppComponent().injectLaunchActivity(this)


        try {
            binding.imageView.setImageResource(R.drawable.splash_screen)
        } catch (throwable: Throwable) {
            showErrorDialog()
            // This flag stops onResume from pushing a deeplink, so neither output fires and the
            // dialog is the only exit.
            hasLaunchError = true
            analyticsService.trackLaunchError()
        }
        // The DisposeBag is lateinit and must exist before the bind calls that add to it.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)
        bindViewEvents()
        bindViewData()

        analyticsService.trackActivityStart(this)
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent is not called here, so onResume still reads the intent that started the
        // activity.
        intent?.extras?.let { analyticsService.trackPush(it) }
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // These flags let the splash content draw behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT
        val deeplinkString = intent.dataString
        AndroidLogger.logDebug(javaClass.simpleName, "deeplinkString: ${deeplinkString ?: ""}")
        if (!hasLaunchError) {
            // A null or blank deeplink becomes an empty string, which the view model treats as
            // "not rate-me", so the screen proceeds after the wait.
            deeplinkSubject.onNext(if (deeplinkString.isNullOrBlank()) "" else deeplinkString)
        }
    }

    /**
     * !! throws if either the application instance or its component is null.
     */
    private fun getAppComponent(): AppComponent = RadioXApplication.getInstance()?.getAppComponent()!!

}
