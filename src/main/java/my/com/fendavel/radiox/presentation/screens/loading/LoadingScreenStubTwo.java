/*
 * Declares an empty final class; it holds no state and defines no behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.loading;

public final class LoadingScreenStubTwo {
}
