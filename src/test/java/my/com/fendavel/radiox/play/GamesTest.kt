package my.com.fendavel.radiox.play

import android.content.Intent
import android.net.Uri
import android.view.View
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.HomeTestKit
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.commons.view.FortuneWheelView
import my.com.fendavel.radiox.presentation.screens.games.SpinAndWheelFragment
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.popupdialog.GamificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragment
import my.com.fendavel.radiox.presentation.screens.termsconditions.TermsAndConditionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * H2: the game's invitation pops up once the home's vote popup is closed, as wide as the screen allows; its Play
 * closes it and opens the games' login gate over the same main container, with no vote popup over it. A game link sends
 * a guest to the games' login gate, whose login opens the configured login page; back through
 * the authenticated link, the details submitted with the terms ticked lead on to the game's terms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class GamesTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend { PlayRunner.startLuckyDrawBackend(gameInvite = true) } }

    @Test
    fun aGameLinkSendsAGuestThroughTheLoginGateTheTermsAndTheQuestionsToTheWheel() {
        val root = HomeTestKit.launchReturningUser(ageSensitiveShown = false)
        AppRunner.await<PopupDialogFragment>(root).requireView().findViewById<View>(R.id.image_right).performClick()
        val main = AppRunner.await<HomeContainerFragment>(root)
        val invite = AppRunner.await<GamificationPopupDialogFragment>(root)
        AppRunner.runUntil { invite.requireView().width > 0 }
        assertTrue("the invitation is wider than half the screen", invite.requireView().width > invite.resources.displayMetrics.widthPixels / 2)
        invite.requireView().findViewById<View>(R.id.button).performClick()
        AppRunner.runUntil { !invite.isAdded }
        assertFalse("its Play closes the invitation", invite.isAdded)
        val playGate = PlayRunner.await<GamificationLoginFragment>(root)
        val stack = root.get().supportFragmentManager.let { fm -> (0 until fm.backStackEntryCount).map { fm.getBackStackEntryAt(it).name } }
        assertEquals("Play's gate lies over the main container the app started with", listOf(main.toString(), playGate.toString()), stack)
        assertFalse("no vote popup over the gate", PlayRunner.fragments(root).any { it is PopupDialogFragment })
        // The link reaches the running app as DeeplinkActivity hands it on (CLEAR_TOP).
        root.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("syok://gamification/game-1"))).resume()
        AppRunner.runUntil { !playGate.isAdded }
        val gate = PlayRunner.await<GamificationLoginFragment>(root)
        // The gate's wheel draws its prizes' pictures once they have come in (games.json: each prize has one).
        val wheel = gate.requireView().findViewById<FortuneWheelView>(R.id.fortuneWheel)
        AppRunner.awaitEquals(true) { wheel.allImageLoaded }
        AppRunner.runUntil { gate.binding.layoutLogin.btnLogin.hasOnClickListeners() }

        gate.binding.layoutLogin.btnLogin.performClick()
        AppRunner.runUntil { shadowOf(root.get()).peekNextStartedActivity() != null }
        assertEquals("http://127.0.0.1:${backend.server.port()}/login/", shadowOf(root.get()).nextStartedActivity.dataString)

        AppRunner.openLink(root, "syok://authenticated?code=code-1")
        with(gate.binding.layoutBasicDetails) {
            etName.setText("Test User")
            etEmail.setText("test.user@mail.example")
            etICNumber.setText("000101140001")
            etDOB.setText("01/01/2000")
            maleRadio.performClick()
            etMobileNumber.setText("0123456789")
            etAddress.setText("Kuala Lumpur")
            checkmark.performClick()
            AppRunner.awaitEquals(true) { btnSubmit.isEnabled }
            btnSubmit.performClick()
        }
        val terms = PlayRunner.await<TermsAndConditionsFragment>(root)
        AppRunner.runUntil { (terms.binding.pagerList.adapter?.itemCount ?: 0) > 0 }
        terms.binding.checkmark.performClick()
        AppRunner.runUntil { !terms.binding.hasPendingBindings() }
        assertTrue("continue shows once the terms are ticked", terms.binding.tncContinueButton.isShown)
        terms.binding.tncContinueButton.performClick()

        val pool = PlayRunner.await<QuestionPoolFragment>(root)
        for (answer in listOf("VHF", "Amplitude modulation", "An audio show to stream or download")) {
            val options = pool.binding.recyclerView
            AppRunner.runUntil { AppRunner.layOut(options); answer in PlayRunner.texts(options) }
            AppRunner.clickable((0 until options.childCount).map(options::getChildAt).first { answer in PlayRunner.texts(it) })!!.performClick()
            AppRunner.awaitEquals(true) { pool.binding.questionPoolSubmitBtn.isEnabled }
            pool.binding.questionPoolSubmitBtn.performClick()
            AppRunner.awaitEquals(View.VISIBLE) { pool.binding.questionPoolNextBtn.visibility }
            pool.binding.questionPoolNextBtn.performClick()
        }
        PlayRunner.await<SpinAndWheelFragment>(root)
    }
}
