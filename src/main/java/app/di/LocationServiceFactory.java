/*
 * Supplies a LocationService by reading a Context from its provider and passing it to
 * AppModule.provideLocationService. get goes through provideProxy, which resolves the context, and
 * provideLocationService, which calls the module. The factory keeps no result, so each get builds
 * through the module again.
 */
package app.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

import my.com.fendavel.location.service.LocationService;

public final class LocationServiceFactory implements Provider<LocationService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocationServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationService get() {
    return provideProxy(module, contextProvider);
  }

  public static LocationService provideLocationService(AppModule instance, Context context) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationService(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocationServiceFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LocationServiceFactory(module, contextProvider);
  }

  public static LocationService provideProxy(AppModule instance,
      Provider<Context> contextProvider) {
    return provideLocationService(instance, contextProvider.get());
  }
}
