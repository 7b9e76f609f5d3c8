/*
 * Supplies the Cast framework's options. It builds a media notification with rewind, play/pause
 * and forward actions and the expanded controller, and both of these open RootActivity. It also
 * sets launch options with receiver compatibility and empty credentials, and the receiver
 * application id. It adds no extra session providers.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import android.content.Context
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

class CastOptionsProvider : OptionsProvider {

  override fun getCastOptions(context: Context): CastOptions {
    // The order of these adds matters, because the compact indices below are positions in this
    // list. Inserting an action ahead of them would change which buttons show in compact mode.
    val buttonActions: MutableList<String> = ArrayList<String>()

    buttonActions.add(MediaIntentReceiver.ACTION_REWIND)
    buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
    buttonActions.add(MediaIntentReceiver.ACTION_FORWARD)

    // Showing ACTION_TOGGLE_PLAYBACK and ACTION_FORWARD in compact mode.
    val compatButtonActionsIndices = intArrayOf(1, 2)

    val notificationOptions: NotificationOptions =
        NotificationOptions.Builder()
            .setTargetActivityClassName(RootActivity::class.java.name)
            .setActions(buttonActions, compatButtonActionsIndices)
            .build()

    val mediaOptions: CastMediaOptions =
        CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(RootActivity::class.java.name)
            .build()

    // No credential fields are set, so the builder's defaults are what reach the launch options.
    val credentialsData = CredentialsData.Builder().build()
    val launchOptions:LaunchOptions = LaunchOptions.Builder()
        .setAndroidReceiverCompatible(true)
        .setCredentialsData(credentialsData)
        .build()
    return CastOptions.Builder()
        .setLaunchOptions(launchOptions)
        .setReceiverApplicationId("RECEIVER_APP_ID")
         .setCastMediaOptions(mediaOptions)
        .build()
  }

  /**
   * Returning null leaves the Cast framework with only its own default session provider.
   */
  override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
    return null
  }
}
