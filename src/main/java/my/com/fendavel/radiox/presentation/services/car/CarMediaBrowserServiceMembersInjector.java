/*
 * Static helpers that set a CarMediaBrowserService's scheduler provider and car media browser by
 * direct field assignment, with no null checks.
 */
package my.com.fendavel.radiox.presentation.services.car;

import schedulers.SchedulerProvider;

public final class CarMediaBrowserServiceMembersInjector {
    public static void injectSchedulerProvider(CarMediaBrowserService instance,
            SchedulerProvider schedulerProvider) {
        // Writes the field directly, so it must be visible within this package, and any earlier
        // value is overwritten.
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectCarMediaBrowser(CarMediaBrowserService instance,
            CarMediaBrowser carMediaBrowser) {
        instance.carMediaBrowser = carMediaBrowser;
    }
}
