/*
 * Passes each feed it receives to the tracker's updateProgressVideoAfter3Seconds method. It holds
 * no state of its own besides the tracker.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker

internal class SetUpdateProgressFunction(
  private val tracker: HomeScreenTracker
) : Function1<FeedModel, Unit> {

  override fun invoke(feedModel: FeedModel) {
    tracker.updateProgressVideoAfter3Seconds(feedModel)
  }
}
