/*
 * Produces CleverTapAnalytics by feeding the EnvironmentService from storeProvider into
 * AppModule.provideCleverTapService; each get repeats both steps.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

import my.com.fendavel.radiox.core.services.analytics.CleverTapAnalytics;

public final class CleverTapAnalyticsFactory implements Provider<CleverTapAnalytics> {
  private final AppModule component;

  private final Provider<EnvironmentService> storeProvider;

  public CleverTapAnalyticsFactory(AppModule component, Provider<EnvironmentService> storeProvider) {
    this.component = component;
    this.storeProvider = storeProvider;
  }

  @Override
  public CleverTapAnalytics get() {
    return provideCleverTapAnalytics(component, storeProvider.get());
  }

  public static CleverTapAnalytics provideCleverTapAnalytics(AppModule instance,
      EnvironmentService storeProvider) {
    // The module method called is provideCleverTapService, whose name differs from this method's;
    // a null return throws NullPointerException with the message rather than reaching callers.
    return Preconditions.checkNotNull(instance.provideCleverTapService(storeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CleverTapAnalyticsFactory create(AppModule component,
      Provider<EnvironmentService> storeProvider) {
    return new CleverTapAnalyticsFactory(component, storeProvider);
  }

  /**
   * Same as get but static, taking the module and provider directly.
   */
  public static CleverTapAnalytics provideInstance(AppModule instance,
      Provider<EnvironmentService> storeProvider) {
    return provideCleverTapAnalytics(instance, storeProvider.get());
  }
}
