/*
 * Produces a HomeScreenTracker by reading an AnalyticsTracker from a provider and passing it to
 * AppModule.provideHomeScreenTracker. The path runs get, provideProxy, provideHomeScreenTracker;
 * only provideProxy touches the provider, and only provideHomeScreenTracker touches the module. No
 * result is stored, so every get call is a new module call.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;

public final class HomeScreenTrackerFactory implements Provider<HomeScreenTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public HomeScreenTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeScreenTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  public static HomeScreenTracker provideHomeScreenTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // Throws NullPointerException with this message when the module method yields null.
    return Preconditions.checkNotNull(instance.provideHomeScreenTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeScreenTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new HomeScreenTrackerFactory(module, analyticsProvider);
  }

  public static HomeScreenTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideHomeScreenTracker(instance, analyticsProvider.get());
  }
}
