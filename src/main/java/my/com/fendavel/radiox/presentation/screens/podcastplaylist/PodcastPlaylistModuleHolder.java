/*
 * An empty final class that declares nothing and holds no state.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist;

public final class PodcastPlaylistModuleHolder {
}
