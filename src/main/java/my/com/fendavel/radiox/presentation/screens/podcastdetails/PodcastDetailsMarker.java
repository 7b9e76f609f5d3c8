package my.com.fendavel.radiox.presentation.screens.podcastdetails;

/**
 * Has no members; it holds no state and defines no behavior.
 */
public final class PodcastDetailsMarker {
}
