package my.com.fendavel.radiox

import com.google.firebase.FirebaseApp

/**
 * The app as Android starts it: the manifest's FirebaseInitProvider sets up the default FirebaseApp
 * before Application.onCreate, and Robolectric creates no content providers, so this does that step.
 * One test of a class creates it: each test class runs in a new JVM (pom), as the app in a new process.
 */
class TestRadioXApplication : RadioXApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
