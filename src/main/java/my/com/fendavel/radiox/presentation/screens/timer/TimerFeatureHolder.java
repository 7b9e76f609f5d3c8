/*
 * An empty final class with no fields, methods or constructor.
 */
package my.com.fendavel.radiox.presentation.screens.timer;

public final class TimerFeatureHolder {}
