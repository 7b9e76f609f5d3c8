/*
 * Builds a ContestViewModel from nine dependencies, each read from its own Provider and passed in
 * a fixed order to the module's createViewModel. Both get and provideViewModelFromProviders
 * resolve all nine and then go through provideViewModel, which throws instead of returning null.
 * The constructor and create take the providers in the same order as createViewModel's parameters,
 * so each provider's position decides which argument it feeds. Nothing is stored between calls,
 * and each get asks every provider again.
 */
package my.com.fendavel.radiox.presentation.screens.contest;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import schedulers.SchedulerProvider;

public final class ContestViewModelFactory implements Provider<ContestViewModel> {
  private final ContestFactory.ContestModule module;

  /**
   * Source of the SchedulerProvider, which becomes the first argument of createViewModel.
   */
  private final Provider<SchedulerProvider> dependencyProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Supplies the GameFeedTracker, which feeds the fifth argument, named audioLogger in
   * provideViewModel.
   */
  private final Provider<GameFeedTracker> analyticsServiceProvider;

  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  /**
   * Supplies the StickerTracker, the seventh argument of createViewModel.
   */
  private final Provider<StickerTracker> analyticsLoggerProvider;

  private final Provider<UlmAuthRepository> authRepositoryProvider;

  /**
   * Supplies the ScreenTracker, the ninth and last argument.
   */
  private final Provider<ScreenTracker> analyticsTrackerProvider;

  /**
   * Every provider here has a different type parameter. A provider passed in the wrong slot
   * therefore fails to compile rather than feeding the wrong argument.
   */
  public ContestViewModelFactory(ContestFactory.ContestModule module,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GameFeedTracker> analyticsServiceProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<StickerTracker> analyticsLoggerProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<ScreenTracker> analyticsTrackerProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ContestViewModel get() {
    // Java evaluates these arguments left to right, so the nine providers are queried from
    // dependencyProvider through analyticsTrackerProvider. For example, if the fourth provider
    // throws, the remaining five are never called and no view model is built.
    return provideViewModel(module, dependencyProvider.get(), radioRepositoryProvider.get(), configRepositoryProvider.get(), notificationRepositoryProvider.get(), analyticsServiceProvider.get(), gamificationRepositoryProvider.get(), analyticsLoggerProvider.get(), authRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static ContestViewModel provideViewModel(ContestFactory.ContestModule instance,
      SchedulerProvider provider, RadioRepository radioRepository, ConfigRepository configRepository,
      NotificationRepository notificationRepository, GameFeedTracker audioLogger,
      GamificationRepository gamificationRepository, StickerTracker analyticsLogger,
      UlmAuthRepository authRepository, ScreenTracker screenTracker) {
    // A null from createViewModel becomes a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.createViewModel(provider, radioRepository, configRepository, notificationRepository, audioLogger, gamificationRepository, analyticsLogger, authRepository, screenTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContestViewModelFactory create(ContestFactory.ContestModule module,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GameFeedTracker> analyticsServiceProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<StickerTracker> analyticsLoggerProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<ScreenTracker> analyticsTrackerProvider) {
    // Does the same as the constructor. The component calls this with the providers listed in
    // exactly this order.
    return new ContestViewModelFactory(module, dependencyProvider, radioRepositoryProvider, configRepositoryProvider, notificationRepositoryProvider, analyticsServiceProvider, gamificationRepositoryProvider, analyticsLoggerProvider, authRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Proxies {@link ContestFactory.ContestModule#createViewModel(SchedulerProvider, RadioRepository, ConfigRepository, NotificationRepository, GameFeedTracker, GamificationRepository, StickerTracker, UlmAuthRepository, ScreenTracker)}.
   */
  public static ContestViewModel provideViewModelFromProviders(ContestFactory.ContestModule instance,
      Provider<SchedulerProvider> dependencyProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GameFeedTracker> analyticsServiceProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<StickerTracker> analyticsLoggerProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<ScreenTracker> analyticsTrackerProvider) {
    // Each provider is read exactly once per call, in the same left-to-right order as in get.
    return provideViewModel(instance, dependencyProvider.get(), radioRepositoryProvider.get(), configRepositoryProvider.get(), notificationRepositoryProvider.get(), analyticsServiceProvider.get(), gamificationRepositoryProvider.get(), analyticsLoggerProvider.get(), authRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
