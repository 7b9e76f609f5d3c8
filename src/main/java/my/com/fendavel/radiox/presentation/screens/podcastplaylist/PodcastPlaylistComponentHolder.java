/*
 * An empty final class with no fields, methods or state.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist;

public final class PodcastPlaylistComponentHolder {
}
