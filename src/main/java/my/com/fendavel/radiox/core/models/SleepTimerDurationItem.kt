/*
 * Pairs a SleepTimerDuration with its display text and whether it is currently selected.
 */
package my.com.fendavel.radiox.core.models

data class SleepTimerDurationItem(
    val displayText: String,
    val sleepTimerDuration: SleepTimerDuration,
    val isSelected: Boolean
)
