/*
 * Supplies an AnalyticsService by taking an AnalyticsTracker from its provider and passing it to
 * AppModule.provideAnalyticsService. A call to get() goes through the static resolve and then the
 * null-checking proxy. Nothing is cached, so each get() reads the provider and calls the module
 * again.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsService;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

public final class AnalyticsServiceFactory implements Provider<AnalyticsService> {
  private final AppModule module;

  /**
   * Read once per get() call, inside resolve, so each call receives whatever tracker this provider
   * returns at that moment.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsServiceFactory(AppModule module, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsService get() {
    return resolve(module, analyticsProvider);
  }

  public static AnalyticsServiceFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsServiceFactory(module, analyticsProvider);
  }

  /** Reads the provider and delegates to {@link #provideAnalyticsService}. */
  public static AnalyticsService resolve(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsService(instance, analyticsProvider.get());
  }

  /** Proxies {@link AppModule#provideAnalyticsService} */
  public static AnalyticsService provideAnalyticsService(AppModule instance,
      AnalyticsTracker analytics) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so get() cannot hand out null.
    return Preconditions.checkNotNull(instance.provideAnalyticsService(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
