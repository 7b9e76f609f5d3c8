/*
 * An empty final class; it has no members and nothing depends on its state.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions;

public final class PodcastPlayerOptionsModuleHolder {
}
