/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package my.com.fendavel.radiox.presentation.screens.inbox;

public final class InboxDependencies {
}
