/*
 * Yields a LibraryTracker built by AppModule.provideLibraryTracker from the AnalyticsTracker that
 * analyticsProvider returns, redoing both steps on each get.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;

public final class LibraryTrackerFactory implements Provider<LibraryTracker> {
  private final AppModule component;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public LibraryTrackerFactory(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LibraryTracker get() {
    // The tracker dependency is fetched before the module is called, so a failure there leaves the
    // module untouched.
    return provideLibraryTracker(component, analyticsProvider.get());
  }

  public static LibraryTracker provideLibraryTracker(AppModule instance,
      AnalyticsTracker analyticsProvider) {
    // A null from the module throws NullPointerException with the message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideLibraryTracker(analyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LibraryTrackerFactory create(AppModule component,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new LibraryTrackerFactory(component, analyticsProvider);
  }

  /**
   * Static equivalent of get for callers without a factory object.
   */
  public static LibraryTracker provideInstance(AppModule instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    return provideLibraryTracker(instance, analyticsProvider.get());
  }
}
