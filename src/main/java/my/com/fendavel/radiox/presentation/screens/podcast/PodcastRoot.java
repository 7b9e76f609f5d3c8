/*
 * Declares an empty final class with no members of its own.
 */
package my.com.fendavel.radiox.presentation.screens.podcast;

public final class PodcastRoot {
}
