/*
 * Lazily builds and initializes one AstroDynamicPlayer on the first read of player, then returns
 * that same instance.
 */
package my.com.fendavel.radiox.presentation.services.player

import my.com.fendavel.player.AstroDynamicPlayer
import my.com.fendavel.radiox.RadioXApplication

/** Holds a shared, lazily initialized AstroDynamicPlayer */
object SharedAstroDynamicPlayer {
  private val playerLazy = lazy {
    // Throws NullPointerException if RadioXApplication.instance is still null on first access.
    val applicationContext = RadioXApplication.instance!!.applicationContext
    AstroDynamicPlayer(
      applicationContext
    ).apply {
      this.initialize()
    }
  }

  val player: AstroDynamicPlayer
    get() = playerLazy.value
}
