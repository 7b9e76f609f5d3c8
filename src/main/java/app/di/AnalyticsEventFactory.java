package app.di;

import javax.inject.Provider;

import android.content.Context;

import environment.EnvironmentService;

import app.logging.LoggerService;

import schedulers.SchedulerProvider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

/**
 * Supplies AnalyticsTracker, the input of the screen, menu, playback and similar tracker
 * factories; each get() calls the module again.
 */
public final class AnalyticsEventFactory implements Provider<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EnvironmentService> settingsProvider;

  private final Provider<LoggerService> analyticsProvider;

  private final Provider<SchedulerProvider> trackerProvider;

  /**
   * Parameter order must match create and provideAnalytics; the types differ, so a mismatch fails
   * to compile.
   */
  public AnalyticsEventFactory(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentService> settingsProvider, Provider<LoggerService> analyticsProvider,
      Provider<SchedulerProvider> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideProxy(module, contextProvider, settingsProvider, analyticsProvider, trackerProvider);
  }

  /**
   * Maps to AppModule.provideAnalyticsTracker; the module, not this class, decides how the tracker
   * is built.
   */
  public static AnalyticsTracker provideAnalytics(AppModule instance, Context context,
      EnvironmentService settings, LoggerService analytics, SchedulerProvider tracker) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(context, settings, analytics, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsEventFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentService> settingsProvider, Provider<LoggerService> analyticsProvider,
      Provider<SchedulerProvider> trackerProvider) {
    return new AnalyticsEventFactory(module, contextProvider, settingsProvider, analyticsProvider, trackerProvider);
  }

  /**
   * Four lookups per call, in order: Context, EnvironmentService, LoggerService,
   * SchedulerProvider.
   */
  public static AnalyticsTracker provideProxy(AppModule instance,
      Provider<Context> contextProvider, Provider<EnvironmentService> settingsProvider,
      Provider<LoggerService> analyticsProvider, Provider<SchedulerProvider> trackerProvider) {
    return provideAnalytics(instance, contextProvider.get(), settingsProvider.get(), analyticsProvider.get(), trackerProvider.get());
  }
}
