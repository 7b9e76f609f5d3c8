package my.com.fendavel.radiox

import android.view.View
import android.widget.EditText
import my.com.fendavel.radiox.presentation.commons.adapters.home.RadioStationSelectorListAdapter
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.landing.GuestConfirmationDialog
import my.com.fendavel.radiox.presentation.screens.landing.LandingFragment
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageFragment
import my.com.fendavel.radiox.presentation.screens.onboardingradiostation.OnboardingRadioStationFragment
import my.com.fendavel.radiox.presentation.screens.privacypolicy.PrivacyPolicyFragment
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The first run through the UI as a user goes (A5), until the main container shows (A6) and its guide ends the first run. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class FirstRunTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun firstRunReachesTheMainContainer() {
        val root = AppRunner.launch()
        AppRunner.await<PrivacyPolicyFragment>(root).binding.btnPrivacyPolicyAgree.performClick()

        AppRunner.await<LandingFragment>(root).binding.tvLandingGuest.performClick()
        // The guest confirmation, if it shows, is a dialog: its button is found in its window's view tree.
        val dialog = { AppRunner.fragments(root).filterIsInstance<GuestConfirmationDialog>().firstOrNull() }
        AppRunner.runUntil { dialog() != null || root.get().supportFragmentManager.fragments.lastOrNull() is OnboardingLanguageFragment }
        dialog()?.let { d -> (d.dialog?.window?.decorView ?: d.requireView()).findViewById<View>(R.id.tv_guest_confirmation_guest).performClick() }

        val language = AppRunner.await<OnboardingLanguageFragment>(root)
        AppRunner.awaitRows(language.binding.recyclerView)
        // The config's default language is chosen already (a tap on it would leave none, and Next disabled): the user adds another.
        AppRunner.tapRow(language.binding.recyclerView, AppRunner.component.configRepository.getLanguagePreference().languageModels.indexOfFirst { !it.isSelected })
        AppRunner.awaitEquals(true) { language.binding.btnOnboardingPrefLanguageNext.isEnabled }
        language.binding.btnOnboardingPrefLanguageNext.performClick()

        // The stations show as groups (a tap opens one); the back and options icons show, and the options' LIST VIEW shows the list.
        val onboarding = AppRunner.await<OnboardingRadioStationFragment>(root).binding
        val list = onboarding.listView
        AppRunner.awaitRows(list)
        onboarding.radioIcon.getChildAt(0).findViewById<View>(R.id.header).performClick()
        AppRunner.layOut(root.get().window.decorView)
        assertTrue(onboarding.ivOnboardingRadioStationNavbarBack.height > 0 && onboarding.ivOnboardingRadioStationMore.height > 0)
        onboarding.ivOnboardingRadioStationMore.performClick()
        val options = AppRunner.await<RadioStationSelectorOptionsFragment>(root).requireView()
        AppRunner.tapOption(options, 0, 1)
        AppRunner.awaitEquals(true) { list.isShown }
        // English alone hides the Malay station (RX2); it stays hidden when the app goes away and comes back.
        AppRunner.tapOption(options, 1, 1)
        options.findViewById<View>(R.id.iv_radio_station_selector_options_close).performClick()
        val codes = { (list.adapter as RadioStationSelectorListAdapter).currentList.mapNotNull { it.getStation()?.stationCode } }
        root.pause().stop().restart().resume()
        AppRunner.runUntil(5_000) { "RX2" in codes() }
        assertEquals(listOf("RX1", "RX3", "RX4"), codes().sorted())

        // An age-sensitive station asks for the date of birth first (the age gate).
        val sensitive = (list.adapter as RadioStationSelectorListAdapter).currentList.indexOfFirst { it.getStation()?.ageSensitiveContent == true }
        assertTrue("an age-sensitive station in the list", sensitive >= 0)
        val chosen = (list.adapter as RadioStationSelectorListAdapter).currentList[sensitive].getStation()!!.stationCode
        AppRunner.tapRow(list, sensitive)
        val gate = AppRunner.awaitValue("age gate") { AppRunner.fragments(root).filterIsInstance<AgeVerificationPopupDialogFragment>().firstOrNull()?.dialog?.window?.decorView }
        gate.findViewById<EditText>(R.id.input_field).setText("01/01/1990")
        gate.findViewById<View>(R.id.enter_button).performClick()

        val home = AppRunner.await<HomeContainerFragment>(root)
        AppRunner.runUntil { home.view?.findViewById<View>(R.id.navigation)?.isShown == true }
        assertTrue("the tab bar shows", home.view?.findViewById<View>(R.id.navigation)?.isShown == true)

        // The chosen station reaches the backend, so the next start's sync of the user config keeps it.
        val device = AppRunner.component.environmentService.getEnvironment().getDeviceId()
        AppRunner.awaitEquals(chosen) { HomeTestKit.backend(backend.server.port(), "/api/feed/v1/userconfig?deviceId=$device")["lastPlayedStation"].asString }

        // The guide over the mini player shows; its tap ends the first run, and a later start goes straight to the main container.
        AppRunner.awaitEquals(true) { home.requireView().findViewById<View>(R.id.cl_user_guide_mini_player).isShown }
        home.requireView().findViewById<View>(R.id.fl_user_guide_player_wrapper).performClick()
        val later = AppRunner.launch()
        AppRunner.await<HomeContainerFragment>(later)
        assertEquals(listOf("HomeContainerFragment"), later.get().supportFragmentManager.fragments.map { it.javaClass.simpleName })
        assertEquals(chosen, AppRunner.component.configRepository.getSelectedStationId())
    }
}
