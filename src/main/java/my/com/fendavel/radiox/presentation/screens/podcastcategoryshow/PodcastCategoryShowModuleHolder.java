/*
 * Declares an empty final class; it holds no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcategoryshow;

public final class PodcastCategoryShowModuleHolder {
}
