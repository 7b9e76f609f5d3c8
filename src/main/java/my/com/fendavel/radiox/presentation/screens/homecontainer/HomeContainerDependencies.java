/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer;

public final class HomeContainerDependencies {
}
