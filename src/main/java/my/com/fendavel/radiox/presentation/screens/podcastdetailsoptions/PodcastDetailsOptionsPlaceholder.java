/*
 * Empty final class with no fields, methods or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions;

public final class PodcastDetailsOptionsPlaceholder {
}
