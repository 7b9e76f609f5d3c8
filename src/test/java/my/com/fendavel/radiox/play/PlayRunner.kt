package my.com.fendavel.radiox.play

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonParser
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.HomeTestKit
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultFragment
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController

/** The Play tab's jobs from the app's start: a returning user's launch, the main container, its fourth tab. */
object PlayRunner {
    /** A returning user: the first run was gone through before, so the start opens the main container. */
    fun launchReturningUser(): ActivityController<RootActivity> {
        val root = AppRunner.launchReturningUser()
        AppRunner.runUntil { fragments(root).any { it is HomeContainerFragment && it.view != null } }
        assertTrue("the main container shows", fragments(root).any { it is HomeContainerFragment })
        return root
    }

    fun fragments(root: ActivityController<RootActivity>): List<Fragment> = AppRunner.fragments(root)

    inline fun <reified T : Fragment> await(root: ActivityController<RootActivity>, timeout: Long = 60_000): T {
        AppRunner.runUntil(timeout) { fragments(root).any { it is T && it.view != null } }
        val found = fragments(root).filterIsInstance<T>().lastOrNull()
        assertTrue("${T::class.java.simpleName} shows; fragments: ${fragments(root).map { it.javaClass.simpleName }}", found?.view != null)
        return found!!
    }

    /** Taps the Play tab of the bottom bar. */
    fun openPlayTab(root: ActivityController<RootActivity>) {
        val home = fragments(root).filterIsInstance<HomeContainerFragment>().first()
        home.binding.bnvHomeContainerBottomBar.selectedItemId = R.id.aboutFragment
    }

    /** Lays the list out and taps the first clickable view of row [index]. */
    fun tapRow(list: RecyclerView, index: Int = 0) {
        AppRunner.layOut(list)
        val row = list.getChildAt(index)
        assertTrue("row $index to tap", row != null)
        AppRunner.clickable(row)!!.performClick()
    }

    /** The stand-in with the home's vote popup on: once it is closed, the lucky draw of the games' config pops up. */
    fun startLuckyDrawBackend(): BackendServer = AppRunner.startBackendWith("appconfig") { configs ->
        val feature = configs.map { it.asJsonObject }.first { it["configKey"].asString == "feature" }
        feature["value"].asJsonObject["home"].asJsonObject.add("voting", JsonParser.parseString(
            """{"popUp": {"isActive": true, "openChrome": false, "imageUrl": "http://127.0.0.1/img/vote.png",
                "CTAUrl": "https://vote.example/song-of-the-week", "pageTitle": "Song of the week", "languageKeys": [{"english": true}]}}"""))
    }

    /**
     * From the start, the lucky draw popup's card opens the lucky draw; its event page takes the user's details, and the
     * confirmation sheet (which shows them) joins the lucky draw at the stand-in. Returns the submission result's view.
     */
    fun joinLuckyDraw(): Pair<ActivityController<RootActivity>, View> {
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
        return root to AppRunner.await<LuckyDrawSubmissionResultFragment>(root).requireView()
    }

    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())
}
