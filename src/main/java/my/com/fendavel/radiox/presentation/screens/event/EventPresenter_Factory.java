/*
 * Produces an EventViewModel from the module plus a SchedulerProvider and a ScreenEventTracker,
 * each supplied by a provider. get calls providePresenterFromProviders, which queries both
 * providers and passes the values to proxyProvidePresenter. That method calls the module's
 * provideViewModel and rejects a null result.
 */
package my.com.fendavel.radiox.presentation.screens.event;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class EventPresenter_Factory implements Provider {
  private final EventFragmentProvider.EventModule module;
  /**
   * Supplies the SchedulerProvider, passed as the first argument of provideViewModel.
   */
  private final Provider<SchedulerProvider> apiServiceProvider;
  private final Provider<ScreenEventTracker> analyticsProvider;

  public EventPresenter_Factory(EventFragmentProvider.EventModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<ScreenEventTracker> analyticsProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventViewModel get() {
    return providePresenterFromProviders(this.module, this.apiServiceProvider, this.analyticsProvider);
  }

  public static EventPresenter_Factory create(EventFragmentProvider.EventModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<ScreenEventTracker> analyticsProvider) {
    return new EventPresenter_Factory(module, apiServiceProvider, analyticsProvider);
  }

  public static EventViewModel providePresenterFromProviders(EventFragmentProvider.EventModule module, Provider<SchedulerProvider> apiServiceProvider, Provider<ScreenEventTracker> analyticsProvider) {
    // The scheduler is fetched before the tracker; if the first get throws, the tracker is never
    // requested.
    return proxyProvidePresenter(module, apiServiceProvider.get(), analyticsProvider.get());
  }

  public static EventViewModel proxyProvidePresenter(EventFragmentProvider.EventModule instance, SchedulerProvider apiService, ScreenEventTracker analyticsTracker) {
    // A null view model from provideViewModel throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModel(apiService, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
