/*
 * Declares an empty final class that holds no state or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer;

public final class PodcastContainerMarker {
}
