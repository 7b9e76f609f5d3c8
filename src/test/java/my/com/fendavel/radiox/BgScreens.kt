package my.com.fendavel.radiox

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.robolectric.android.controller.ActivityController

/** Shared steps of the prayer, alarm and notifications screen tests: what a screen shows, and a tap on a row. */
object BgScreens {
    /** A later run of the app opened by a link of its scheme (as a notification's tap opens it), through LaunchActivity to RootActivity. */
    fun launchWith(link: String): ActivityController<RootActivity> {
        AppRunner.returningUser()
        return AppRunner.launch(Intent(AppRunner.app, LaunchActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)))
    }

    /** Lays out the lists under [root] as the screen would, so that their rows exist. */
    fun layOut(root: View) {
        if (root is RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2400)
        }
        if (root is ViewGroup) for (i in 0 until root.childCount) layOut(root.getChildAt(i))
    }

    fun texts(root: View): List<String> {
        layOut(root)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Taps the row or button that shows [text]. */
    fun tap(root: View, text: String) {
        layOut(root)
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: error("no \"$text\" in ${texts(root)}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }
}
