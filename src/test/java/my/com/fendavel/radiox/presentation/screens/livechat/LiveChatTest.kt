package my.com.fendavel.radiox.presentation.screens.livechat

import android.view.inputmethod.EditorInfo
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.presentation.commons.adapters.livevideo.LiveChatAdapter
import my.com.fendavel.radiox.presentation.screens.livevideofeed.LiveVideoFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Live chat (F4): a live video from the Video tab shows its chat; a signed-in user's message appears in it (Firestore stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LiveChatTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aSentMessageAppearsInTheLiveChat() {
        // A user who signed in earlier (the profile the app keeps after login).
        AppRunner.signIn()
        val app = VideoJobs.start()
        val tab = app.videoTab()
        val live = tab.binding.videoRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView as android.view.ViewGroup
        app.tapRow(live.getChildAt(2) as androidx.recyclerview.widget.RecyclerView, 0)
        val feed = app.await<LiveVideoFeedFragment>()
        // The viewer count of the live video, read from the backend stand-in.
        val viewers = { feed.view?.findViewById<android.widget.TextView>(my.com.fendavel.radiox.R.id.textViewPosition)?.text?.toString() }
        AppRunner.runUntil { viewers() == "42" }
        assertEquals("42", viewers())

        val chat = app.await<LiveChatFragment>()
        AppRunner.runUntil { chat.view != null && chat.binding.llLoggedInWrapper.visibility == android.view.View.VISIBLE }
        chat.binding.btnComment.performClick()
        chat.binding.etLiveChatInput.setText("Hello from the studio floor")
        chat.binding.etLiveChatInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val messages = { (chat.binding.rvLiveChat.adapter as LiveChatAdapter).getItems() }
        AppRunner.runUntil { messages().any { it.message == "Hello from the studio floor" } }
        val sent = messages().firstOrNull { it.message == "Hello from the studio floor" }
        assertEquals("Test User", sent?.displayName)
        // On a phone-sized screen the chat list has a height under the live video and its first row shows.
        app.layout()
        assertTrue("the chat list has a height", chat.binding.rvLiveChat.height > 0)
        assertTrue("its first row shows", chat.binding.rvLiveChat.getChildAt(0)?.isShown == true)
        // The reaction counter takes the height its parent gives, without the spec's mode bits.
        val exactly48 = android.view.View.MeasureSpec.makeMeasureSpec(48, android.view.View.MeasureSpec.EXACTLY)
        chat.binding.reactionView.measure(exactly48, exactly48)
        assertEquals(48, chat.binding.reactionView.measuredHeightAndState)
        // A shorter list replaces one whose icons are still loading: the counter lays out again, and the
        // old list's loads stop instead of reading past the new list's end.
        val icons = { n: Int -> (1..n).map { "http://127.0.0.1:${backend.server.port()}/img/sticker$it.webp?list=$n" } }
        chat.binding.reactionView.reactionLink = icons(3)
        chat.binding.reactionView.reactionLink = icons(1)
        assertTrue("a layout is asked for", chat.binding.reactionView.isLayoutRequested)
        AppRunner.runUntil(5_000) { false }
    }
}
