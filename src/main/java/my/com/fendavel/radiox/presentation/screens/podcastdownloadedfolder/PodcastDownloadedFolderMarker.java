/*
 * Declares an empty final class that has no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedfolder;

public final class PodcastDownloadedFolderMarker {
}
