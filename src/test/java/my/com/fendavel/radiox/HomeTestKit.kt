package my.com.fendavel.radiox

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.presentation.commons.adapters.home.HomeFeedListAdapter
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.robolectric.android.controller.ActivityController
import java.net.URL

/** Shared by the home part's tests: a returning user's start, the feed's rows, the backend's state. */
object HomeTestKit {
    /**
     * A user who has been through the first run: the root goes straight to the main container. [ageSensitiveShown]
     * false is a user who has switched age-sensitive content off in the settings (it is on until then).
     */
    fun launchReturningUser(ageSensitiveShown: Boolean = true): ActivityController<RootActivity> {
        AppRunner.prefs.edit().putBoolean("PREF_DOWNLOAD_ALLOWED", ageSensitiveShown).commit()
        return AppRunner.launchReturningUser()
    }

    /** The home tab of a returning user's start, once its feed has rows. */
    fun openHome(ageSensitiveShown: Boolean = true): Pair<ActivityController<RootActivity>, HomeFragment> {
        val root = launchReturningUser(ageSensitiveShown)
        val home = AppRunner.await<HomeFragment>(root)
        AppRunner.runUntil { (home.binding.listView.adapter as HomeFeedListAdapter).currentList.isNotEmpty() }
        return root to home
    }

    /** The view with [id] in the row at [position] (the list laid out first). */
    fun rowView(list: RecyclerView, position: Int, id: Int): View {
        return AppRunner.row(list, position).findViewById(id) ?: throw AssertionError("row $position has no view ${list.resources.getResourceEntryName(id)}")
    }

    /** The "data" of what the backend stand-in now answers at [path] (a GET, as any client reads it). */
    fun backend(port: Int, path: String): JsonObject =
        JsonParser.parseString(URL("http://127.0.0.1:$port$path").readText()).asJsonObject["data"].asJsonObject
}
