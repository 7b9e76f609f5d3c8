package my.com.fendavel.radiox.presentation.services.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * This class listens to player control broadcasts and
 * passes them on to the player service
 **/
class PlayerControlBroadcastReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    // A missing intent or missing extra still reaches the service, carrying a null type.
    val type = intent?.getStringExtra("type")
    val serviceIntent =
      Intent(context, AudioPlayerService::class.java).apply {
        putExtra("type", type)
      }

    context?.startService(serviceIntent)
  }

  companion object

}
