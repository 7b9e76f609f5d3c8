package my.com.fendavel.radiox.presentation.screens.alarmrepeat

import javax.inject.Scope

/**
 * One fragment and one view model for each alarm repeat component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AlarmRepeatScope
