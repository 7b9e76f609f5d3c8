/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions;

public final class RadioStationSelectorOptionsPlaceholder {
}
