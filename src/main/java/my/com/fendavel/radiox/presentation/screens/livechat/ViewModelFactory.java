/*
 * Produces a LiveChatViewModel from five services by handing them to the module's provideViewModel
 * and checking that the result is not null. It caches nothing: LiveChatComponent wraps it in
 * DoubleCheck, and each get here resolves all five providers again. The static provideViewModel
 * lets a caller that already holds the services skip the providers entirely.
 */
package my.com.fendavel.radiox.presentation.screens.livechat;

import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class ViewModelFactory implements javax.inject.Provider<LiveChatViewModel> {
  private final LiveChatFragmentProvider.LiveChatModule module;

  /**
   * Supplies the SchedulerProvider passed as the first service.
   */
  private final javax.inject.Provider<SchedulerProvider> coreDependencyProvider;

  private final javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider;

  private final javax.inject.Provider<UlmAuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  public ViewModelFactory(LiveChatFragmentProvider.LiveChatModule module,
      javax.inject.Provider<SchedulerProvider> coreDependencyProvider,
      javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider,
      javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    // Providers are kept rather than values, so no service is looked up until get runs.
    this.module = module;
    this.coreDependencyProvider = coreDependencyProvider;
    this.liveChatRepositoryProvider = liveChatRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public LiveChatViewModel get() {
    return provideInstance(module, coreDependencyProvider, liveChatRepositoryProvider, authRepositoryProvider, analyticsProvider, configRepositoryProvider);
  }

  public static LiveChatViewModel provideInstance(LiveChatFragmentProvider.LiveChatModule module,
      javax.inject.Provider<SchedulerProvider> coreDependencyProvider,
      javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider,
      javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    // Arguments resolve left to right: schedulers, live chat repository, auth repository,
    // analytics, then config; if one lookup throws, the remaining ones are never requested.
    return provideViewModel(module, coreDependencyProvider.get(), liveChatRepositoryProvider.get(), authRepositoryProvider.get(), analyticsProvider.get(), configRepositoryProvider.get());
  }

  public static ViewModelFactory create(LiveChatFragmentProvider.LiveChatModule module,
      javax.inject.Provider<SchedulerProvider> coreDependencyProvider,
      javax.inject.Provider<LiveChatRepository> liveChatRepositoryProvider,
      javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider) {
    // Only stores its arguments; no provider is called here.
    return new ViewModelFactory(module, coreDependencyProvider, liveChatRepositoryProvider, authRepositoryProvider, analyticsProvider, configRepositoryProvider);
  }

  public static LiveChatViewModel provideViewModel(LiveChatFragmentProvider.LiveChatModule instance,
      SchedulerProvider coreDependency, LiveChatRepository liveChatRepository,
      UlmAuthRepository authRepository, AnalyticsTracker analytics,
      ConfigRepository configRepository) {
    // A null view model from the module becomes a NullPointerException carrying this message, so
    // get never returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideViewModel(coreDependency, liveChatRepository, authRepository, analytics, configRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
