/*
 * Bootstraps the app process in two stages. attachBaseContext installs MultiDex, records the
 * singleton and builds the Dagger component. onCreate then injects the lateinit fields, derives a
 * worker component for WorkerCreator, applies night mode, starts the third-party SDKs and Firebase
 * messaging topics, installs a global RxJava error handler and runs StartupInitializer. The order
 * matters: onCreate relies on the component from attachBaseContext through !!, and initSdks reads
 * fields that exist only after injection.
 */
package my.com.fendavel.radiox

import app.adapters.DarkModeHelper
import app.adapters.ServiceHolder
import android.content.Context
import androidx.multidex.MultiDex
import com.obleno.sdk.OblenoSDK
import com.clevertap.android.sdk.Application
import com.facebook.ads.VideoMonitor
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseOptions
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.messaging.FirebaseMessaging
import app.config.AppConfig
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.di.ViewModelFactory
import environment.EnvironmentService
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import app.logging.AndroidLogger
import app.logging.LoggerService
import app.di.AppModule
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.services.prayernotification.PrayerWorkerComponent
import startup.StartupInitializer

/**
 * Builds the Dagger graph in attachBaseContext, so that it is there for the content providers,
 * which Android creates before onCreate runs; onCreate then fills the injected fields.
 */
open class RadioXApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install runs before the Dagger graph is built, so that classes in secondary dex
        // files can be loaded on devices without native multidex support.
        MultiDex.install(this)
        // From this point on, instance and context are non-null; any access before
        // attachBaseContext sees null.
        instance = this
        daggerComponent = DaggerAppComponent
            .builder()
            .viewModelFactory(ViewModelFactory(this))
            .appModule(AppModule(this))
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // Fills the @Inject lateinit fields. initSdks reads analyticsService and loggerService,
        // and both would throw if this step were skipped. It runs here, not in attachBaseContext,
        // because the analytics trackers need the application context, which is null until then.
        daggerComponent!!.injectRadioXApplication(this)

        // daggerComponent is known to be non-null here because the !! call above would already
        // have thrown otherwise.
        val prayerWorkerComponent =
            PrayerWorkerComponent.builder().appComponent(daggerComponent).build()
        val factory = prayerWorkerComponent.factory()
        WorkerCreator.initialize(factory, applicationContext)

        DarkModeHelper.applyNightModeToApp()
        initSdks()
        initRxJavaConfig()
        StartupInitializer.initialize(this)

        // Cast Context
        CastContext.getSharedInstance()
    }

    var sharedValue = ""

    private fun initSdks() {
        // Initialise Obleno
        OblenoSDK.initialize(this)

        ImageLoaderProvider.instance.injectImageLoader(this)

        GlideImageLoaderProvider.instance.injectImageLoader(this)

        // Initialize firebase project.

        val options: FirebaseOptions = FirebaseOptions.Builder()
            .setProjectId("YOUR_PROJECT_ID")
            .setApplicationId("YOUR_APPLICATION_ID")
            .setApiKey("YOUR_API_KEY")
            .build()
        // Registers a separate app named "secondary" next to the default Firebase app.
        // FirebaseMessaging.getInstance below belongs to the default app, not to this one.
        com.google.firebase.ktx.Firebase.initialize(this, options, "secondary")

        val firebaseMessaging = FirebaseMessaging.getInstance()
        // With auto-init enabled, FCM creates its registration token without waiting for an
        // explicit request.
        firebaseMessaging.isAutoInitEnabled = true
        firebaseMessaging.subscribeToTopic("platform_android")
        // Dev builds additionally join the dev topic; the other topics are joined on every launch.
        if (AppConfig.isDev()) {
            firebaseMessaging.subscribeToTopic("platform_android_dev")
        }
        firebaseMessaging.subscribeToTopic("platform_android_net.misalia.era")
        firebaseMessaging.subscribeToTopic("platform_android_8.21.0")

        ServiceHolder.service.initialize()
        VideoMonitor.initialize(this)

        // Initialize analytics / loggers
        analyticsService.initialize()
        loggerService.initialize()
    }

    private fun initRxJavaConfig() {
        val errorHandler = Consumer<Throwable> { throwable ->
            val error = if (throwable is UndeliverableException) {
                throwable.cause
            } else {
                throwable
            }

            // I/O and interruption errors are ignored; programming errors go to the thread's handler
            when (error) {
                is IOException, is SocketException -> return@Consumer
                is InterruptedException -> return@Consumer
                is NullPointerException, is IllegalArgumentException -> {
                    // error is non-null here because an is check matched. The error goes to the
                    // current thread's uncaught-exception handler, the same path a thrown
                    // exception would take.
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error!!)
                }
                is IllegalStateException -> {
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error!!)

                }
                else -> {
                    // Any other type, including a null cause, is only logged at debug level and
                    // then dropped.
                    AndroidLogger.logDebug(TAG,"Undeliverable exception received, not sure what to do")
                }
            }
        }
        // Without a handler, RxJava 2 sends undeliverable errors straight to the thread's
        // uncaught-exception handler. Setting one replaces any global handler set earlier.
        RxJavaPlugins.setErrorHandler(errorHandler)
    }

    /**
     * Assigned only in attachBaseContext, since the setter is private.
     */
    var daggerComponent: AppComponent? = null
        private set

    /**
     * Returns null if it is called before attachBaseContext has run.
     */
    fun getAppComponent(): AppComponent? = daggerComponent

    private val TAG = RadioXApplication::class.java.simpleName

    companion object {
        var instance: RadioXApplication? = null
            private set
        /**
         * The var instance already generates a getInstance accessor on the companion. Renaming
         * this function avoids the JVM signature clash, so Java callers see it as currentInstance.
         */
        @JvmName("currentInstance")
        fun getInstance(): RadioXApplication? {
            return instance
        }
        /**
         * Returns the application object itself as a Context, or null before attachBaseContext.
         */
        val context: Context? get() = instance

    }

    /**
     * These lateinit fields are filled by injectRadioXApplication in onCreate. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var workerFactory: EnvironmentService
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var analyticsService: AnalyticsTracker
    @Inject lateinit var loggerService: LoggerService
}
