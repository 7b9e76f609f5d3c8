package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsService2;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

/**
 * Provider of AnalyticsService2 from AppModule.provideAnalyticsService2. This class caches
 * nothing, so each get() reads analyticsProvider and calls the module again.
 */
public final class AnalyticsTrackerFactory3 implements Provider<AnalyticsService2> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsTrackerFactory3(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsService2 get() {
    return resolve(module, analyticsProvider);
  }

  public static AnalyticsTrackerFactory3 create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsTrackerFactory3(module, analyticsProvider);
  }

  /** Reads the provider and delegates to {@link #provideAnalyticsTracker}. */
  public static AnalyticsService2 resolve(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsTracker(instance, analyticsProvider.get());
  }

  /** Proxies {@link AppModule#provideAnalyticsService2} */
  public static AnalyticsService2 provideAnalyticsTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAnalyticsService2(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
