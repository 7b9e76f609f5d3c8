/*
 * Declares an empty final class, which has no members to call.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer;

public final class HomeContainerHelper {
}
