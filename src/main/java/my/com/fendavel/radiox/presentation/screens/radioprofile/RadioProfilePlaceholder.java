/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile;

public final class RadioProfilePlaceholder {
}
