package my.com.fendavel.radiox.presentation.screens.podcastdetails;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public final class PodcastDetailsHolder {
}
