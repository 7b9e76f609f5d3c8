/*
 * Static helpers that each assign one field of an AudioPlayerService: the analytics tracker,
 * logger and view model. There are no null checks, and an earlier value is replaced.
 */
package my.com.fendavel.radiox.presentation.services.player;

import app.logging.LoggerService;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

public final class AudioPlayerServiceMembersInjector {
    public static void injectAnalytics(AudioPlayerService instance,
            AnalyticsTracker analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectLogger(AudioPlayerService instance,
            LoggerService crashlyticsLogger) {
        // The LoggerService argument is stored in the crashlyticsLogger field.
        instance.crashlyticsLogger = crashlyticsLogger;
    }

    public static void injectViewModel(AudioPlayerService instance, AudioPlayerServiceViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
