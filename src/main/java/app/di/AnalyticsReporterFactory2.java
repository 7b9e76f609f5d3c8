package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;

/**
 * Provider of GamificationTracker from AppModule.provideGamificationTracker. Nothing is cached
 * here, so each get() reads analyticsProvider and calls the module again.
 */
public final class AnalyticsReporterFactory2 implements Provider<GamificationTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsReporterFactory2(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GamificationTracker get() {
    return resolve(module, analyticsProvider);
  }

  public static AnalyticsReporterFactory2 create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsReporterFactory2(module, analyticsProvider);
  }

  /** Reads the provider and delegates to {@link #provideAnalyticsReporter}. */
  public static GamificationTracker resolve(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsReporter(instance, analyticsProvider.get());
  }

  /** Proxies {@link AppModule#provideGamificationTracker} */
  public static GamificationTracker provideAnalyticsReporter(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGamificationTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
