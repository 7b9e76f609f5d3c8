/*
 * Supplies the SchedulerProvider from AppModule.provideSchedulerProvider, with the module as its
 * only dependency and no caching.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import schedulers.SchedulerProvider;

public final class SchedulerProviderFactory implements Provider<SchedulerProvider> {
  private final AppModule component;

  public SchedulerProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(component);
  }

  public static SchedulerProvider provideSchedulerProvider(AppModule instance) {
    // Every call reaches the module again; a null return throws NullPointerException with the
    // message rather than being passed on.
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SchedulerProviderFactory create(AppModule component) {
    return new SchedulerProviderFactory(component);
  }

  /**
   * Static form of get, for callers holding only the module.
   */
  public static SchedulerProvider provideInstance(AppModule instance) {
    return provideSchedulerProvider(instance);
  }
}
