package my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist;

/**
 * Has no fields or methods, so its instances carry no state.
 */
public final class PodcastMyLibraryPlaylistHolder {
}
