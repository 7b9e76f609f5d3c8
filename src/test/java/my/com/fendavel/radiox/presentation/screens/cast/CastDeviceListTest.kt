package my.com.fendavel.radiox.presentation.screens.cast

import android.view.View
import android.widget.TextView
import my.com.fendavel.player.MultiscreenPlayer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cast device list (N1): the video player's cast button lists the TV that the cast stand-ins find; choosing it hands the video to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class CastDeviceListTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theFoundTvIsListedAndChoosingItHandsThePlaybackToIt() {
        val app = VideoJobs.start()
        val player = app.fullScreenPlayer()
        val video = player.viewModel!!.outputs.showVideo().blockingFirst().feedModel.videoUrl
        // The landscape controls: back, play/pause, mute, 10 s forward, share, cast, full screen.
        app.controlButtons(player.requireView())[5].performClick()
        val list = app.await<CastDeviceListFragment>()
        assertNotNull("the list lies on its own background", list.requireView().background)
        assertEquals("Settings", list.requireView().findViewById<TextView>(my.com.fendavel.radiox.R.id.home_section_material_button_c2).text.toString())
        val row = { app.dialogView(list).also(AppRunner::layOut).let { findText(it, "Stand-in TV") } }
        AppRunner.runUntil { row() != null }
        var tap: View? = row()
        while (tap != null && !tap.hasOnClickListeners()) tap = tap.parent as? View
        assertNotNull("the found TV's row", tap)
        tap!!.performClick()

        val playsOn = { (SharedAstroDynamicPlayer.player.getCurrentPlayer() as? MultiscreenPlayer)?.service?.name }
        AppRunner.runUntil { playsOn() == "Stand-in TV" }
        assertEquals("Stand-in TV", playsOn())
        assertEquals("Stand-in TV", app.activity.audioPlayer?.getService()?.name)
        // The TV's video player holds the video that played on the phone.
        val tv = (SharedAstroDynamicPlayer.player.getCurrentPlayer() as MultiscreenPlayer).service
        AppRunner.runUntil { tv.content != null }
        assertEquals(video, tv.content?.toString())
    }

    private fun findText(v: View, text: String): TextView? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}
