package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;

/**
 * Supplies HomeScreenTracker; nothing is cached, so each get() fetches the AnalyticsTracker and
 * calls the module again.
 */
public final class AnalyticsSessionFactory implements Provider<HomeScreenTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsSessionFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeScreenTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  /**
   * Entry point when the AnalyticsTracker is already resolved; the module method decides what is
   * returned.
   */
  public static HomeScreenTracker provideAnalyticsSession(AppModule instance,
      AnalyticsTracker analytics) {
    return Preconditions.checkNotNull(instance.provideHomeScreenTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsSessionFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsSessionFactory(module, analyticsProvider);
  }

  public static HomeScreenTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideAnalyticsSession(instance, analyticsProvider.get());
  }
}
