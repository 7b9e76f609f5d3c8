package my.com.fendavel.radiox

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso

/**
 * The app as Android starts it in a new process: the manifest's FirebaseInitProvider sets up the default
 * FirebaseApp before Application.onCreate (Robolectric creates no content providers, so this does that
 * step), and no WorkManager, FirebaseApp or Picasso singleton is left from an earlier test.
 */
class TestRadioXApplication : RadioXApplication() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
