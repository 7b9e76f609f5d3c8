/*
 * Declares an empty final class; it has no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.videosearch;

public final class VideoSearchHelper {
}
