/*
 * An empty final class with no fields and no methods.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation;

public final class OnboardingRadioStationMarker {
}
