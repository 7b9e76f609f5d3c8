/*
 * Supplies a NotificationRepository that AppModule.provideNotificationRepository builds from a
 * single analytics dependency. get passes the stored provider to provideProxy, which reads it and
 * calls provideNotificationRepository, where the module is invoked and a null result is rejected.
 * Nothing is cached, so each get call runs the module again.
 */
package app.di;

import javax.inject.Provider;

import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.services.analytics.CleverTapAnalytics;

import dagger.internal.Preconditions;

public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
  private final AppModule module;

  private final Provider<CleverTapAnalytics> analyticsProvider;

  public NotificationRepositoryFactory(AppModule module,
      Provider<CleverTapAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideProxy(module, analyticsProvider);
  }

  public static NotificationRepository provideNotificationRepository(AppModule instance,
      CleverTapAnalytics analytics) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideNotificationRepository(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationRepositoryFactory create(AppModule module,
      Provider<CleverTapAnalytics> analyticsProvider) {
    return new NotificationRepositoryFactory(module, analyticsProvider);
  }

  public static NotificationRepository provideProxy(AppModule instance,
      Provider<CleverTapAnalytics> analyticsProvider) {
    // Reads the provider once per call; if that read throws, the module is not called.
    return provideNotificationRepository(instance, analyticsProvider.get());
  }
}
