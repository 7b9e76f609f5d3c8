/*
 * Provides a CastingAnalyticsService by resolving an AnalyticsTracker from its provider and
 * passing it to AppModule.provideCastingAnalyticsService on each get call, with no caching; a null
 * result from the module raises NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.CastingAnalyticsService;

public final class CastingAnalyticsServiceFactory implements Provider<CastingAnalyticsService> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public CastingAnalyticsServiceFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CastingAnalyticsService get() {
    // The tracker is fetched from analyticsProvider on every call, so any scoping of the tracker
    // is decided by that provider, not here.
    return provideCastingAnalyticsService(component, analyticsProvider.get());
  }

  public static CastingAnalyticsService provideCastingAnalyticsService(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    return Preconditions.checkNotNull(instance.provideCastingAnalyticsService(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CastingAnalyticsServiceFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CastingAnalyticsServiceFactory(component, analyticsProvider);
  }

  /**
   * Static path to the same result as get, for callers holding a module and provider but no
   * factory.
   */
  public static CastingAnalyticsService provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideCastingAnalyticsService(instance, analyticsProvider.get());
  }
}
