package my.com.fendavel.radiox.play

import android.Manifest
import android.graphics.ImageFormat
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonListLayoutBinding
import app.databinding.EventUserRegistrationBinding
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.HomeTestKit
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.podcast.PodcastTab
import my.com.fendavel.radiox.presentation.commons.adapters.ecoupon.CouponSelectionAdapter
import my.com.fendavel.radiox.presentation.screens.couponstatus.CouponStatusDialogFragment
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionFragment
import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerFragment
import my.com.fendavel.radiox.presentation.screens.eCouponQR.QRCodeAnalyzer
import my.com.fendavel.radiox.presentation.screens.event.EventFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawmain.LuckyDrawMainFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultFragment
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastplayer.PodcastPlayerFragment
import my.com.fendavel.radiox.presentation.screens.podcastplaylist.PodcastPlaylistDialogFragment
import my.com.fendavel.radiox.presentation.screens.popupdialog.PopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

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

    /**
     * The stand-in with the home's vote popup on: once it is closed, the lucky draw of the games' config pops up (and,
     * with [gameInvite], the game's invitation).
     */
    fun startLuckyDrawBackend(gameInvite: Boolean = false): BackendServer = AppRunner.startBackendWith("appconfig") { configs ->
        if (gameInvite) configs.map { it.asJsonObject }.first { it["configKey"].asString == "gamification" }["value"].asJsonObject.add("settings",
            JsonParser.parseString("""{"isEnable": true, "popupBanner": {"isEnable": true, "imageUrl": "${'$'}{BASE}/img/game-tnc.png"}}"""))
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
        // A finger's tap on the middle of the popup's image (the card round it takes it).
        val popup = AppRunner.await<LuckyDrawPopupFragment>(root)
        val image = popup.requireView().findViewById<View>(R.id.imageView)
        AppRunner.runUntil { image.width > 1 && image.height > 1 }
        assertTrue("the popup's image is laid out (${image.width}x${image.height} px)", image.width > 1 && image.height > 1)
        val at = IntArray(2).also(image::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            popup.requireDialog().window!!.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + image.width / 2f, at[1] + image.height / 2f, 0))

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

    /**
     * The event hub where the program reaches it: closing the podcast player's playlist opens it (PodcastTab.root).
     * The phone's back camera is there for the QR scanner (the permission granted).
     */
    fun openEventHub(): EventFragment {
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.CAMERA)
        // An episode begun earlier on this device, so that the home's continue-listening row opens the player.
        AppRunner.component.podcastRepository.updatePlaybackProgress("1101", 60).blockingFirst()
        PodcastTab.open()
        val episodes = PodcastTab.list(PodcastTab.await<PodcastFragment>(), "rv_continue_listen_podcast")
        PodcastTab.rows(episodes, 1)
        tapRow(episodes)
        PodcastTab.await<PodcastPlayerFragment>().binding.ivPodcastPlayerPlaylistButton.performClick()
        PodcastTab.await<PodcastPlaylistDialogFragment>().requireView().findViewById<View>(R.id.icon_image).performClick()
        return PodcastTab.await()
    }

    /**
     * The camera is a device: once the scanner has its camera, one YUV frame showing [code] as a QR code goes to its decode step
     * (its luminance rows [rowStride] bytes apart, as a camera that pads its rows gives them).
     */
    fun scanQr(code: String, size: Int = 240, rowStride: Int = size) {
        val scanner = PodcastTab.await<CouponQRScannerFragment>()
        val camera = ProcessCameraProvider.getInstance(AppRunner.app)
        AppRunner.runUntil { camera.isDone }
        shadowOf(Looper.getMainLooper()).idle() // the scanner's own listener of the same start, posted to the main thread
        val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size)
        val luma = ByteBuffer.wrap(ByteArray(rowStride * (size - 1) + size) { val x = it % rowStride; if (x < size && matrix[x, it / rowStride]) 0 else -1 })
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = luma
        }
        val frame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, m, _ ->
            when (m.name) { "getFormat" -> ImageFormat.YUV_420_888; "getWidth", "getHeight" -> size; "getPlanes" -> arrayOf(plane); else -> null }
        } as ImageProxy
        QRCodeAnalyzer(scanner).analyze(frame)
    }

    /** A new user's registration form filled in, the consent ticked and the one-time code requested (sent once its timer runs). */
    fun requestEventCode(form: EventUserRegistrationBinding) = with(form) {
        formEditText1e4.setText("New User")
        formEditText1d4.setText("new.user@mail.example")
        formEditText1dc.setText("900521140002")
        formEditText1d1.setText("21/05/1990")
        formLayoutEditText1e1.setText("198765432")
        icon.performClick()
        formButtonC0.performClick()
        AppRunner.runUntil { formTextView917.text.isNotEmpty() }
        assertTrue("the code is sent", formTextView917.text.isNotEmpty())
    }

    /** The coupon status sheet: gives its text [textId] once shown, and closes it with its done button. */
    fun closeCouponStatus(textId: Int): String {
        val sheet = PodcastTab.await<CouponStatusDialogFragment>().requireView()
        val text = AppRunner.awaitValue("coupon status text") { sheet.findViewById<TextView>(textId).text.toString().ifEmpty { null } }
        sheet.findViewById<View>(R.id.btn_coupon_status_done).performClick()
        return text
    }

    /** The redemption sheet (after a vendor's code): the first coupon is picked (its amount shows) and redeemed. */
    fun redeemFirstCoupon() {
        val sheet = DataBindingUtil.findBinding<ButtonListLayoutBinding>(PodcastTab.await<CouponRedemptionFragment>().requireView())!!
        AppRunner.runUntil { (sheet.recyclerList.adapter as CouponSelectionAdapter).currentList.isNotEmpty() }
        tapRow(sheet.recyclerList)
        AppRunner.awaitEquals("RM 2") { sheet.secondaryText.text.toString() }
        sheet.btnSubmitECoupon.performClick()
    }

    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())
}
