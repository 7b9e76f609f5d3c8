/*
 * An empty final class that declares no members and holds no state.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer;

public final class PodcastPlayerModuleHolder {
}
