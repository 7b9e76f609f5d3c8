/*
 * Declares an empty, final class that has no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch;

public final class ArticleSearchConstants {
}
