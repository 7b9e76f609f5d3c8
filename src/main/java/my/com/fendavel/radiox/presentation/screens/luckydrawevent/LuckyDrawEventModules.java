/*
 * Declares an empty final class; it defines no fields, methods or constructors.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawevent;

public final class LuckyDrawEventModules {
}
