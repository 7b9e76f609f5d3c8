/*
 * Empty final class that declares no fields, methods or constructors.
 */
package my.com.fendavel.radiox.presentation.screens.podcastmylibraryaddfolder;

public final class PodcastMyLibraryAddFolderHolder {
}
