/*
 * Builds an EventUserRegistrationViewModel from the module and five dependency providers. get
 * passes the stored providers to provideViewModel, which calls get on each and forwards the values
 * to proxyProvideViewModel. That method asks the module's createViewModel for the view model and
 * rejects a null result. The static methods can also be called without a factory instance, using
 * either providers or ready values.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class EventUserRegistrationViewModel_Factory implements Provider {
  private final EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module;
  /**
   * Despite its name, this holds the SchedulerProvider source; the value becomes the first
   * argument of createViewModel.
   */
  private final Provider<SchedulerProvider> apiServiceProvider;
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<UlmAuthRepository> authRepositoryProvider;
  private final Provider<GamificationRepository> gamificationRepositoryProvider;
  private final Provider<ScreenEventTracker> analyticsProvider;

  /**
   * Only stores the providers; nothing is fetched until get. Null providers are not checked here
   * and fail only when get uses them.
   */
  public EventUserRegistrationViewModel_Factory(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<EventRepository> eventRepositoryProvider, Provider<UlmAuthRepository> authRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<ScreenEventTracker> analyticsProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventUserRegistrationViewModel get() {
    return provideViewModel(this.module, this.apiServiceProvider, this.eventRepositoryProvider, this.authRepositoryProvider, this.gamificationRepositoryProvider, this.analyticsProvider);
  }

  public static EventUserRegistrationViewModel_Factory create(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<EventRepository> eventRepositoryProvider, Provider<UlmAuthRepository> authRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<ScreenEventTracker> analyticsProvider) {
    return new EventUserRegistrationViewModel_Factory(module, apiServiceProvider, eventRepositoryProvider, authRepositoryProvider, gamificationRepositoryProvider, analyticsProvider);
  }

  public static EventUserRegistrationViewModel provideViewModel(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<EventRepository> eventRepositoryProvider, Provider<UlmAuthRepository> authRepositoryProvider, Provider<GamificationRepository> gamificationRepositoryProvider, Provider<ScreenEventTracker> analyticsProvider) {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // scheduler, event repository, auth repository, gamification repository, analytics. If one
    // throws, the later ones are never queried and createViewModel is not called.
    return proxyProvideViewModel(module, apiServiceProvider.get(), eventRepositoryProvider.get(), authRepositoryProvider.get(), gamificationRepositoryProvider.get(), analyticsProvider.get());
  }

  public static EventUserRegistrationViewModel proxyProvideViewModel(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule instance, SchedulerProvider apiService, EventRepository eventRepository, UlmAuthRepository authRepository, GamificationRepository gamificationRepository, ScreenEventTracker analyticsTracker) {
    // The five values reach createViewModel in the same order; a null view model throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createViewModel(apiService, eventRepository, authRepository, gamificationRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
