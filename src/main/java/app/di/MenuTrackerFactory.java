/*
 * Supplies a MenuTracker by pulling an AnalyticsTracker from its provider and handing it to
 * AppModule.provideMenuTracker. get calls provideProxy, which resolves the provider and calls
 * provideMenuTracker. No result is kept, so every get call reaches the module again.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.MenuTracker;

public final class MenuTrackerFactory implements Provider<MenuTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public MenuTrackerFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MenuTracker get() {
    return provideProxy(module, analyticsProvider);
  }

  public static MenuTracker provideMenuTracker(AppModule instance,
      AnalyticsTracker analytics) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideMenuTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MenuTrackerFactory create(AppModule module,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new MenuTrackerFactory(module, analyticsProvider);
  }

  public static MenuTracker provideProxy(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideMenuTracker(instance, analyticsProvider.get());
  }
}
