package my.com.fendavel.radiox.play

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.google.gson.JsonParser
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.HomeTestKit
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainFragment
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * H3: once the home's vote popup is closed, the lucky draw of the games' config (appconfig.json) pops up; its card
 * opens the lucky draw, whose event page takes the user's details; confirmed, they join the lucky draw at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LuckyDrawTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppRunner.startBackendWith("appconfig") { configs ->
                val feature = configs.map { it.asJsonObject }.first { it["configKey"].asString == "feature" }
                feature["value"].asJsonObject["home"].asJsonObject.add("voting", JsonParser.parseString(
                    """{"popUp": {"isActive": true, "openChrome": false, "imageUrl": "http://127.0.0.1/img/vote.png",
                        "CTAUrl": "https://vote.example/song-of-the-week", "pageTitle": "Song of the week", "languageKeys": [{"english": true}]}}"""))
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun theLuckyDrawPopupLeadsToAJoinedLuckyDraw() {
        val root = HomeTestKit.launchReturningUser(ageSensitiveShown = false)
        AppRunner.await<PopupDialogFragment>(root).requireView().findViewById<View>(R.id.image_right).performClick()
        AppRunner.await<LuckyDrawPopupFragment>(root).requireView().findViewById<View>(R.id.card_second).performClick()

        val main = AppRunner.await<LuckyDrawMainFragment>(root)
        with(AppRunner.await<LuckyDrawEventFragment>(root).binding.formLayout) {
            nameInput.setText("Lucky User")
            emailInput.setText("lucky.user@mail.example")
            icNoInput.setText("000101140002")
            phoneInput.setText("+60123456780")
            tncCheckbox.performClick()
        }
        main.binding.btnSubmitUserInfo.performClick()

        // The confirmation sheet shows the details; its confirm button (form_layout_button_9d) joins the lucky draw.
        val confirmation = AppRunner.await<LuckyDrawConfirmationFragment>(root).requireView()
        assertTrue(texts(confirmation).contains("lucky.user@mail.example"))
        confirmation.findViewById<View>(R.id.form_layout_button_9d).performClick()

        val result = AppRunner.await<LuckyDrawSubmissionResultFragment>(root).requireView()
        val joined = result.context.getString(R.string.lucky_draw_submission_success)
        AppRunner.runUntil { texts(result).contains(joined) }
        assertTrue("the result says the user joined", texts(result).contains(joined))
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())
}
