/*
 * Empty final class with no fields, methods or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate;

public final class PodcastDownloadedCreateStub {
}
