package my.com.fendavel.radiox

import com.google.firebase.FirebaseApp

/**
 * The app as Android starts it: the manifest's FirebaseInitProvider sets up the default FirebaseApp
 * before Application.onCreate, and Robolectric creates no content providers, so this does that step.
 */
class TestRadioXApplication : RadioXApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
