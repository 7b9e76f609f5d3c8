package my.com.fendavel.radiox.presentation.screens.videofeed

/**
 * Accepts a string and discards it, so calling it has no effect.
 */
internal object PlayAudioConsumer : (String) -> Unit {
  override fun invoke(p1: String) {
    // do nothing
  }
}
