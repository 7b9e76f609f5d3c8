/*
 * Declares an empty final class with no fields or methods declared.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat;

public final class AlarmRepeatUtils {
}
