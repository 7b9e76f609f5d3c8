/*
 * Empty final class that declares no members and holds no state.
 */
package my.com.fendavel.radiox.presentation.screens.home;

public final class HomeScopeHolder {
}
