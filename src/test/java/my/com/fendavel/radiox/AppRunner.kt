package my.com.fendavel.radiox

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.databinding.ListHeaderBinding
import app.config.ProdConfig
import app.middleware.ApiServiceProvider
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import environment.EnvironmentService
import environment.EnvironmentServiceImpl
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.deeplink.DeeplinkActivity
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * Runs the app as Android does for the job tests (which use @Config(application = TestRadioXApplication::class)):
 * the backend stand-in, the launcher activity, then RootActivity with its bound player service; and the steps
 * the job tests share (a returning or signed-in user, the screens shown, a tab, a row's tap, a wait for a value).
 */
object AppRunner {
    val app: RadioXApplication get() = RuntimeEnvironment.getApplication() as RadioXApplication
    val component get() = app.daggerComponent!!

    /** The app's own preferences (named after the package), where it keeps the first run's end and the signed-in profile. */
    val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /**
     * The backend stand-in of a test class, as its @ClassRule: started before the Application is created (which
     * reads the backend's address), stopped after the class. [start] gives a backend on other data.
     */
    class Backend(private val start: () -> BackendServer = { AppRunner.startBackend() }) : ExternalResource() {
        lateinit var server: BackendServer
        override fun before() { server = start() }
        override fun after() = server.stop()
    }

    /** From a @BeforeClass: the Application reads the backend's address when it is created. */
    fun startBackend(dataDir: File = File("stubs/backend/data")): BackendServer =
        BackendServer.start(0, dataDir).also { AppConfig.setPort(it.port()) }

    /** The backend serving a copy of its data in which [edit] has changed the records of [collection]. */
    fun startBackendWith(collection: String, edit: (JsonArray) -> Unit): BackendServer {
        val dir = Files.createTempDirectory("backend").toFile()
        File("stubs/backend/data").copyRecursively(dir)
        val file = File(dir, "$collection.json")
        val records = JsonParser.parseString(file.readText()).asJsonArray.also(edit)
        file.writeText(records.toString())
        return startBackend(dir)
    }

    /** The backend whose remote config record [configKey] has had its value changed by [edit]. */
    fun startBackendWithConfig(configKey: String, edit: (JsonObject) -> Unit): BackendServer = startBackendWith("appconfig") { records ->
        edit(records.map { it.asJsonObject }.single { it["configKey"].asString == configKey }["value"].asJsonObject)
    }

    /** For tests without the app's Application: its network services wired as AppModule wires them, against the backend. */
    fun network(environment: EnvironmentService = EnvironmentServiceImpl(ProdConfig(RuntimeEnvironment.getApplication()))) =
        ApiServiceProvider(OkHttpClient(), environment)

    /** Runs the main looper until [done] holds, letting the background network calls finish. */
    fun runUntil(timeoutMillis: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [get] gives a value, and gives it. */
    fun <T : Any> awaitValue(what: String, timeoutMillis: Long = 60_000, get: () -> T?): T {
        runUntil(timeoutMillis) { get() != null }
        return get() ?: throw AssertionError("no $what")
    }

    /** Runs the main looper until [actual] is [expected], then asserts it. */
    fun <T> awaitEquals(expected: T, timeoutMillis: Long = 60_000, actual: () -> T) {
        runUntil(timeoutMillis) { actual() == expected }
        assertEquals(expected, actual())
    }

    /** Runs the main looper until [list] has [count] rows, then gives the count. */
    fun awaitRows(list: RecyclerView, count: Int = 1): Int {
        runUntil { (list.adapter?.itemCount ?: 0) >= count }
        return list.adapter?.itemCount ?: 0
    }

    /** The launcher's intent from the manifest (or [intent], e.g. a link's, to the launcher activity), through LaunchActivity to RootActivity. */
    fun launch(intent: Intent? = null): ActivityController<RootActivity> {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val launcherClass = Class.forName(launcher.name) as Class<Activity>
        val launch = Robolectric.buildActivity(launcherClass, intent ?: main).setup()

        var next: Intent? = null
        runUntil { next = shadowOf(launch.get()).nextStartedActivity; next != null }
        assertEquals(RootActivity::class.java.name, next?.component?.className)

        playerService()
        return Robolectric.buildActivity(RootActivity::class.java, next).setup()
    }

    /** The player service as Android creates it and hands its binder to whoever binds (the root activity's connection). */
    fun playerService(): AudioPlayerService {
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.onBind(Intent(app, AudioPlayerService::class.java))
        )
        return service
    }

    /** A user who has been through the first run: the flag the app stores at its end. */
    fun returningUser() {
        prefs.edit().putBoolean("PREF_FIRST_LAUNCH_SHOWN", true).commit()
    }

    /** launch() for a returning user: the main container opens. */
    fun launchReturningUser(): ActivityController<RootActivity> {
        returningUser()
        return launch()
    }

    /** A user who signed in earlier: the profile the app keeps after login (the backend's user). */
    fun signIn() {
        prefs.edit().putString("PREF_ULM_PROFILE", """{"sub":"sub-1","name":"Test User","epuid":"epuid-1","puid":"puid-1"}""").commit()
    }

    /** A link of the app's scheme as the browser opens it: DeeplinkActivity hands it on to the running [root]. */
    fun openLink(root: ActivityController<RootActivity>, link: String) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        root.pause().newIntent(shadowOf(Robolectric.buildActivity(DeeplinkActivity::class.java, view).setup().get()).nextStartedActivity).resume()
    }

    /** Every fragment shown, children included. */
    fun fragments(root: ActivityController<RootActivity>): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out += f; if (f.isAdded) f.childFragmentManager.fragments.forEach(::walk) }
        root.get().supportFragmentManager.fragments.forEach(::walk)
        return out
    }

    /** Runs the main looper until a [T] is resumed, and gives the last one. */
    inline fun <reified T : Fragment> await(root: ActivityController<RootActivity>, timeout: Long = 60_000): T {
        runUntil(timeout) { fragments(root).any { it is T && it.isResumed } }
        return fragments(root).lastOrNull { it is T && it.isResumed } as T?
            ?: throw AssertionError("${T::class.java.simpleName} does not show; shown: " + fragments(root).map { it.javaClass.simpleName })
    }

    /** Taps the main container's bottom-bar tab [itemId] and gives its page [T] once shown. */
    inline fun <reified T : Fragment> openTab(root: ActivityController<RootActivity>, itemId: Int): T {
        val home = await<HomeContainerFragment>(root)
        home.requireView().findViewById<View>(itemId).performClick()
        val page = { home.childFragmentManager.fragments.lastOrNull { it is T && it.userVisibleHint && it.isResumed && it.view?.isShown == true } as T? }
        runUntil { page() != null }
        return page() ?: throw AssertionError("${T::class.java.simpleName} does not show after its tab's tap")
    }

    /** Lays [view] out on a phone-sized area, so that a list's rows exist as on screen. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The first view under [v] that takes a tap. */
    fun clickable(v: View): View? =
        if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    /** The row at [position] of [list], the list laid out first. */
    fun row(list: RecyclerView, position: Int): View {
        layOut(list)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position of ${list.adapter?.itemCount}")
    }

    /** Scrolls [list] to [position] and taps the first clickable view of that row, as a finger would. */
    fun tapRow(list: RecyclerView, position: Int = 0) {
        list.scrollToPosition(position)
        (clickable(row(list, position)) ?: throw AssertionError("nothing to tap in row $position")).performClick()
    }

    /** Every list under [v], [v] included. */
    fun lists(v: View): List<RecyclerView> =
        listOfNotNull(v as? RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** Taps option [item] of section [section] on the options sheet [sheet] (its section list's rows each hold their options' list). */
    fun tapOption(sheet: View, section: Int, item: Int) {
        val sections = lists(sheet).first { it.adapter is BottomSheetSectionAdapter }
        tapRow(DataBindingUtil.getBinding<ListHeaderBinding>(row(sections, section))!!.list, item)
    }

    /** The backend's English podcast episodes, as the app's podcast repository reads them. */
    fun englishEpisodes() = component.podcastRepository.getAudioClipsByLanguage("en", 1, 10).blockingFirst()
}
