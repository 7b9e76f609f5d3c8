package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import environment.EnvironmentService;

/**
 * Supplies the EnvironmentService from AppModule. It depends on nothing else.
 */
public final class DataStoreFactory implements Provider<EnvironmentService> {
  private final AppModule component;

  public DataStoreFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public EnvironmentService get() {
    return provideDataStore(component);
  }

  /**
   * A null from provideEnvironmentService throws NullPointerException here rather than inside a
   * consumer.
   */
  public static EnvironmentService provideDataStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEnvironmentService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataStoreFactory create(AppModule component) {
    return new DataStoreFactory(component);
  }

  public static EnvironmentService provideInstance(AppModule instance) {
    return provideDataStore(instance);
  }
}
