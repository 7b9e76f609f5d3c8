package my.com.fendavel.radiox.presentation.screens.prayertimescontainer;

/**
 * Has no members; being final, it cannot be subclassed either.
 */
public final class PrayerTimesContainerUnusedStub {}
