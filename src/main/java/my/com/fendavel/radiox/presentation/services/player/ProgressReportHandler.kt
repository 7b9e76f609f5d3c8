package my.com.fendavel.radiox.presentation.services.player

import kotlin.jvm.internal.Lambda

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse

/** Publishes the played duration once its report has been accepted. */
internal class ProgressReportHandler(
  private val viewModel: DefaultAudioPlayerServiceViewModel,
  private val playedDuration: Int,
) : Lambda<Unit>(1), (EmptyResponse) -> Unit {
  /**
   * The response content is unused; the duration fixed at construction is what gets published.
   */
  override fun invoke(response: EmptyResponse) {
    viewModel.playedDurationReportedSubject.onNext(playedDuration)
  }
}
