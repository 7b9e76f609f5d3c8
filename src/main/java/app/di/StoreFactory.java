package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import schedulers.SchedulerProvider;

/**
 * Supplies the SchedulerProvider from AppModule. It takes no other dependency.
 */
public final class StoreFactory implements Provider<SchedulerProvider> {
  private final AppModule component;

  public StoreFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public SchedulerProvider get() {
    return provideStore(component);
  }

  /**
   * A null from provideSchedulerProvider throws NullPointerException with the message given here.
   */
  public static SchedulerProvider provideStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreFactory create(AppModule component) {
    return new StoreFactory(component);
  }

  public static SchedulerProvider provideInstance(AppModule instance) {
    return provideStore(instance);
  }
}
