/*
 * Declares an empty final class that holds no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer;

public final class RadioAlarmTimerRegistry {
}
