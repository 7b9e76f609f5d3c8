package my.com.fendavel.radiox

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp

/**
 * The app as Android starts it in a new process: the manifest's FirebaseInitProvider sets up the default
 * FirebaseApp before Application.onCreate (Robolectric creates no content providers, so this does that
 * step), and no WorkManager is left from an earlier test.
 */
class TestRadioXApplication : RadioXApplication() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
