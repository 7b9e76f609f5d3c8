package my.com.fendavel.radiox.presentation.commons.adapters.livevideo

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.LiveChatBindingBase
import app.databinding.LiveChatItemBinding
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.UlmProfileModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Live chat (F4): the chat list shows each message with its sender, and only the signed-in user's
 * own messages offer delete; pressing it reports the message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatAdapterTest {

    private fun profile(id: String) = object : UlmProfileModel {
        override val subId = ""
        override val name = "Ann"
        override val username = "ann"
        override val timestamp = 0L
        override val email = ""
        override val isUserEmailVerified = false
        override val phoneNumber = ""
        override val isUserPhoneNumberVerified = false
        override val epuId = id
        override val puId = ""
        override val ulmAccessToken = ""
        override val ulmRefreshToken = ""
    }

    @Test
    fun onlyTheUsersOwnMessagesOfferDelete() {
        val context = RuntimeEnvironment.getApplication()
        val own = LiveChatMessage("hello", "u1", "Ann", "Ann", null, null)
        val other = LiveChatMessage("hi there", "u2", "Bob", "Bob", null, null)
        val adapter = LiveChatAdapter(listOf(own, other), context)
        adapter.setUlmProfile(profile("u1"))
        val deletes = adapter.getViewEvents().test()

        // The row is built as the binding mapper builds it for list_item_live_chat (the app's
        // mapper is not in the build yet), then bound by the adapter.
        val parent = FrameLayout(context)
        fun row(position: Int): LiveChatBindingBase {
            val view = LayoutInflater.from(context).inflate(R.layout.list_item_live_chat, parent, false)
            val binding = LiveChatItemBinding(null, view)
            adapter.onBindViewHolder(adapter.ViewHolder(binding), position)
            binding.executePendingBindings()
            return binding
        }
        val ownBinding = row(0)
        val otherBinding = row(1)

        assertEquals("Ann", ownBinding.textMessageName.text.toString())
        assertEquals("hi there", otherBinding.textMessageText.text.toString())
        assertEquals(View.VISIBLE, ownBinding.ibDeleteButton.visibility)
        assertEquals(View.GONE, otherBinding.ibDeleteButton.visibility)

        ownBinding.ibDeleteButton.performClick()
        deletes.assertValueCount(1)
        assertEquals("CLICK_DELETE", deletes.values()[0].event)
        assertEquals(own, deletes.values()[0].data)
    }
}
