package my.com.fendavel.radiox

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.net.URL

/** Shared by the home part's tests: a returning user's start, the fragments shown, the feed's rows, the backend's state. */
object HomeTestKit {
    /**
     * A user who has been through the first run: the root goes straight to the main container. [ageSensitiveShown]
     * false is a user who has switched age-sensitive content off in the settings (it is on until then).
     */
    fun launchReturningUser(ageSensitiveShown: Boolean = true): ActivityController<RootActivity> {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("PREF_FIRST_LAUNCH_SHOWN", true)
            .putBoolean("PREF_DOWNLOAD_ALLOWED", ageSensitiveShown).commit()
        return AppRunner.launch()
    }

    /** Every fragment shown, children included. */
    fun fragments(root: ActivityController<RootActivity>): List<Fragment> {
        val out = mutableListOf<Fragment>()
        fun walk(f: Fragment) { out += f; f.childFragmentManager.fragments.forEach(::walk) }
        root.get().supportFragmentManager.fragments.forEach(::walk)
        return out
    }

    inline fun <reified T : Fragment> find(root: ActivityController<RootActivity>): T? =
        fragments(root).filterIsInstance<T>().lastOrNull { it.isAdded }

    inline fun <reified T : Fragment> await(root: ActivityController<RootActivity>, timeout: Long = 20_000): T {
        AppRunner.runUntil(timeout) { find<T>(root)?.isResumed == true }
        return find<T>(root) ?: throw AssertionError("${T::class.java.simpleName} does not show; shown: " + fragments(root).map { it.javaClass.simpleName })
    }

    /** Lays a list out on a phone-sized area, so its rows exist as on screen. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** The view with [id] in the row at [position] (the list laid out first). */
    fun rowView(list: RecyclerView, position: Int, id: Int): View {
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: throw AssertionError("no row $position of ${list.adapter?.itemCount}")
        return row.findViewById(id) ?: throw AssertionError("row $position has no view ${list.resources.getResourceEntryName(id)}")
    }

    /** The "data" of what the backend stand-in now answers at [path] (a GET, as any client reads it). */
    fun backend(port: Int, path: String): JsonObject =
        JsonParser.parseString(URL("http://127.0.0.1:$port$path").readText()).asJsonObject["data"].asJsonObject
}
