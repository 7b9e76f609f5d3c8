/*
 * Declares an empty final class with no fields, methods or state.
 */
package my.com.fendavel.radiox.presentation.screens.gamificationLogin;

public final class GamificationLoginHolder {
}
