package com.ad.core.multiprocess.ipc

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.ad.core.AdSDK
import com.obleno.obfuscated.processipc.ProcessIpcMessageType
import com.obleno.sdk.OblenoSDK
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * O2: the in-tree ad SDK starts with the app, and its ProcessIpcService, bound as Android binds it,
 * tells its client when the app's process comes to the foreground and leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AudioAdsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theSdkStartsWithTheAppAndTheIpcServiceReportsTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(OblenoSDK.isInitialized)
        assertEquals(app.applicationContext, AdSDK.applicationContext)
        // The merged manifest's lifecycle-process provider, which Robolectric does not create.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer::class.java).create()

        val ipc = Robolectric.buildService(ProcessIpcService::class.java).create().get()
        val service = Messenger(ipc.onBind(Intent(app, ProcessIpcService::class.java)))
        val states = mutableListOf<Int>()
        val client = Messenger(Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == ProcessIpcMessageType.MSG_FOREGROUND_STATUS_RESPONSE.rawValue) states += msg.arg1
            true
        })
        service.send(Message.obtain(null, ProcessIpcMessageType.MSG_SEND_CLIENT_MESSENGER.rawValue).apply { replyTo = client })
        service.send(Message.obtain(null, ProcessIpcMessageType.MSG_INITIALIZE_REQUEST.rawValue))
        shadowOf(Looper.getMainLooper()).idle()

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), states)
        launch.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(1, 0), states)
    }
}
