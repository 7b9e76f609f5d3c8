/*
 * Declares only an empty final class; it holds no state or behaviour.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails;

public final class LuckyDrawEventDetailsPlaceholder {
}
