/*
 * Supplies a ScreenTracker that AppModule.provideScreenTracker builds from an AnalyticsTracker.
 * get passes the stored provider to provideProxy, which resolves it and calls
 * provideScreenTracker. The factory keeps no result, so each get call invokes the module again.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;

public final class ScreenTrackerFactory implements Provider<ScreenTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ScreenTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  public static ScreenTracker provideScreenTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideScreenTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScreenTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ScreenTrackerFactory(module, analyticsProvider);
  }

  public static ScreenTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Reads the provider exactly once before calling the module.
    return provideScreenTracker(instance, analyticsProvider.get());
  }
}
