/*
 * Empty final class with no members, state or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch;

public final class PodcastSearchComponentStub {
}
