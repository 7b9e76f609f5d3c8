package my.com.fendavel.radiox.podcast

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The podcast tests' steps: a returning user opens the app and taps the Podcast tab (the container's third). */
object PodcastTab {
    lateinit var root: ActivityController<RootActivity>
    lateinit var container: PodcastContainerFragment

    fun fragments(): List<Fragment> = AppRunner.fragments(root)

    /** The first run was done before (the app keeps that it was shown), so the start goes to the main container. */
    fun open(): PodcastContainerFragment {
        (RuntimeEnvironment.getApplication() as RadioXApplication).daggerComponent!!.configRepository.setFirstLaunchShown(true)
        root = AppRunner.launch()
        val home = await<HomeContainerFragment>()
        val bar = home.binding.bnvHomeContainerBottomBar
        bar.findViewById<View>(bar.menu.getItem(2).itemId).performClick()
        container = await()
        return container
    }

    inline fun <reified T : Fragment> await(timeout: Long = 60_000): T = AppRunner.await(root, timeout)

    /** The list [idName] on [screen], laid out on a tall page so that the rows that hold nested lists exist. */
    fun list(screen: Fragment, idName: String): RecyclerView {
        val find = { layOut(screen).findViewById<RecyclerView>(id(idName)) }
        AppRunner.runUntil { find() != null }
        return find()
    }

    /** Lays [screen]'s page out 1080 x 20000, so that all rows of its lists (and the lists in rows) exist. */
    fun layOut(screen: Fragment): View = screen.requireView().apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20_000)
    }

    /** The binding of row [index] of [list] on [screen], once the list has that row. */
    inline fun <reified B : ViewDataBinding> row(screen: Fragment, list: RecyclerView, index: Int = 0): B {
        val find = { layOut(screen); list.findViewHolderForAdapterPosition(index)?.let { DataBindingUtil.getBinding<ViewDataBinding>(it.itemView) } as? B }
        AppRunner.runUntil { find() != null }
        return find() ?: throw AssertionError("row $index of ${list.adapter?.javaClass?.simpleName} (${list.adapter?.itemCount} rows) is no ${B::class.java.simpleName}")
    }

    /** Taps the view [idName] of [screen]'s tall page (a button in a row of its lists). */
    fun tap(screen: Fragment, idName: String) {
        AppRunner.runUntil { layOut(screen).findViewById<View>(id(idName)) != null }
        layOut(screen).findViewById<View>(id(idName)).performClick()
    }

    fun id(name: String): Int = my.com.fendavel.radiox.R.id::class.java.getField(name).getInt(null)

    /** Runs the main looper until the list has [count] rows, then gives the count. */
    fun rows(list: RecyclerView, count: Int): Int = AppRunner.awaitRows(list, count)
}
