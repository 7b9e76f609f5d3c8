package my.com.fendavel.radiox.play

import android.view.View
import android.widget.TextView
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.commons.view.OtpTextView
import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawverifycode.LuckyDrawVerifyCodeDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/**
 * H3: a joined user's verify button opens the event code dialog; the stand-in refuses a wrong code (INVALID_EVENT_CODE),
 * the dialog stays open and clears the code back to its normal prompt, and the participant is not marked as claimed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LuckyDrawWrongCodeTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend { PlayRunner.startLuckyDrawBackend() } }

    @Test
    fun aWrongEventCodeIsRefusedAndNothingIsClaimed() {
        val (root, result) = PlayRunner.joinLuckyDraw()
        // The result's done button (the binding's positiveButton, logout_button) leads back to the event page, now joined.
        result.findViewById<View>(R.id.logout_button).performClick()
        val main = AppRunner.await<LuckyDrawMainFragment>(root)
        AppRunner.runUntil { main.binding.btnVerify.visibility == View.VISIBLE }
        assertTrue("the joined user's verify button shows; submit ${main.binding.btnSubmitUserInfo.visibility}", main.binding.btnVerify.visibility == View.VISIBLE)
        main.binding.btnVerify.performClick()

        val dialog = AppRunner.await<LuckyDrawVerifyCodeDialogFragment>(root).requireView()
        dialog.findViewById<OtpTextView>(R.id.otp_input).setOTP("999999")
        // The refusal (INVALID_EVENT_CODE) puts the dialog back to Idle: no error title (shown until then), the normal prompt.
        AppRunner.awaitEquals(true) { dialog.findViewById<View>(R.id.title_text_3).visibility != View.VISIBLE }
        val prompt = dialog.context.getString(R.string.lucky_draw_verify_subtitle_normal)
        assertEquals(prompt, dialog.findViewById<TextView>(R.id.subtitle_text_3).text.toString())
        assertTrue("the dialog stays open", AppRunner.await<LuckyDrawVerifyCodeDialogFragment>(root).isAdded)

        val device = RadioXApplication.instance!!.daggerComponent!!.environmentService.getEnvironment().getDeviceId()
        val participants = URL("http://127.0.0.1:${backend.server.port()}/api/carnival/v1/participants?deviceId=$device").readText()
        assertTrue(participants, participants.contains("lucky.user@mail.example") && !participants.contains("\"isPrizeClaimed\":true"))
    }
}
