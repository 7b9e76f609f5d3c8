/*
 * Builds an AnalyticsTracker from four dependencies: a Context, an EnvironmentService, a
 * LoggerService and a SchedulerProvider. get hands the stored providers to provideProxy, which
 * pulls one value from each and passes them to provideAnalyticsTracker, where the AppModule does
 * the construction. The factory keeps no instance of its own, so each get call asks the module
 * again and queries each provider once.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import environment.EnvironmentService;

import app.logging.LoggerService;

import schedulers.SchedulerProvider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

public final class AnalyticsTrackerFactory implements Provider<AnalyticsTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EnvironmentService> settingsProvider;

  private final Provider<LoggerService> loggerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Parameter order must match create and provideAnalyticsTracker; the types differ, so a
   * mismatch fails to compile.
   */
  public AnalyticsTrackerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentService> settingsProvider, Provider<LoggerService> loggerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Forwards the stored module and providers unchanged; no value is resolved until provideProxy
    // runs.
    return provideProxy(module, contextProvider, settingsProvider, loggerProvider, schedulerProvider);
  }

  /**
   * Maps to AppModule.provideAnalyticsTracker; the module, not this class, decides how the tracker
   * is built.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AppModule instance, Context context,
      EnvironmentService settings, LoggerService logger, SchedulerProvider schedulers) {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(context, settings, logger, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<EnvironmentService> settingsProvider, Provider<LoggerService> loggerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AnalyticsTrackerFactory(module, contextProvider, settingsProvider, loggerProvider, schedulerProvider);
  }

  public static AnalyticsTracker provideProxy(AppModule instance,
      Provider<Context> contextProvider, Provider<EnvironmentService> settingsProvider,
      Provider<LoggerService> loggerProvider, Provider<SchedulerProvider> schedulerProvider) {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // settings, logger, schedulers; a provider that throws stops the later ones from being
    // queried.
    return provideAnalyticsTracker(instance, contextProvider.get(), settingsProvider.get(), loggerProvider.get(), schedulerProvider.get());
  }
}
