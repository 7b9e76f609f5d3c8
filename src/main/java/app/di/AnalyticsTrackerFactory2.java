package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService;

/**
 * Builds a CastingAnalyticsService from AppModule. The AnalyticsTracker is fetched on each get(),
 * so every call yields whatever the module returns at that moment.
 */
public final class AnalyticsTrackerFactory2 implements Provider<CastingAnalyticsService> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsTrackerFactory2(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CastingAnalyticsService get() {
    return provideAnalyticsTracker(component, analyticsProvider.get());
  }

  /**
   * A null from provideCastingAnalyticsService throws NullPointerException with the message given
   * here.
   */
  public static CastingAnalyticsService provideAnalyticsTracker(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.provideCastingAnalyticsService(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsTrackerFactory2 create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsTrackerFactory2(component, analyticsProvider);
  }

  public static CastingAnalyticsService provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsTracker(instance, analyticsProvider.get());
  }
}
