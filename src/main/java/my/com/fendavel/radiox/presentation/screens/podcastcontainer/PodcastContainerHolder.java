/*
 * Declares an empty final class with no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer;

public final class PodcastContainerHolder {
}
