package my.com.fendavel.radiox.presentation.screens.prayertimesselection;

/**
 * Has no members; being final, it cannot be subclassed either.
 */
public final class PrayerTimesSelectionUnusedStub {}
