/*
 * An empty final class with no fields or methods, so nothing calls into it.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer;

public final class PodcastPlayerComponentHolder {
}
