/*
 * Private suspend extension that only delegates to the service's updatePodcastPosition.
 */
package my.com.fendavel.radiox.presentation.services.player

private suspend fun AudioPlayerService.updatePodcastDuration() {
    updatePodcastPosition()
}
