/*
 * Declares an empty final class with no fields or methods at all.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist;

public final class PodcastListHelper {
}
