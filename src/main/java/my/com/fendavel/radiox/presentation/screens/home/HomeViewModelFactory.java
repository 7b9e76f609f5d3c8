/*
 * Creates the home screen's HomeContract by fetching eleven services from their providers and
 * passing them to the module's createViewModel method. get() forwards the stored module and
 * providers to the static provideViewModel, which calls each provider's get() and passes the
 * results to proxyProvideViewModel. There the module builds the view model and a null result is
 * rejected. The static methods let a caller build one from providers or from ready instances
 * without creating this class. Nothing is cached, so repeated get() calls fetch all eleven
 * services and ask the module again.
 */
package my.com.fendavel.radiox.presentation.screens.home;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeViewModelFactory implements Provider {
  private final HomeScreen.HomeModule module;

  // Supplies the SchedulerProvider, which goes first to createViewModel.
  private final Provider<SchedulerProvider> coreProvider;

  // Supplies the HomeScreenTracker, which goes second to createViewModel.
  private final Provider<HomeScreenTracker> analyticsTrackerProvider;

  private final Provider<RadioRepository> radioRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<GamificationRepository> gamificationRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  // Supplies the ScreenTracker, which goes eighth to createViewModel, separate from the
  // HomeScreenTracker above.
  private final Provider<ScreenTracker> analyticsServiceProvider;

  private final Provider<UlmAuthRepository> authRepositoryProvider;

  // Supplies the LoggerService, which goes tenth to createViewModel.
  private final Provider<LoggerService> featureHelperProvider;

  private final Provider<LuckyDrawRepository> luckyDrawRepositoryProvider;

  // Takes the eleven providers in the same order as createViewModel's parameters. Every type
  // differs, so a swapped pair fails to compile rather than miswiring the view model.
  public HomeViewModelFactory(HomeScreen.HomeModule module, Provider<SchedulerProvider> coreProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenTracker> analyticsServiceProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<LoggerService> featureHelperProvider,
      Provider<LuckyDrawRepository> luckyDrawRepositoryProvider) {
    this.module = module;
    this.coreProvider = coreProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.radioRepositoryProvider = radioRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.gamificationRepositoryProvider = gamificationRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.featureHelperProvider = featureHelperProvider;
    this.luckyDrawRepositoryProvider = luckyDrawRepositoryProvider;
  }

  @Override
  public HomeContract get() {
    return provideViewModel(module, coreProvider, analyticsTrackerProvider, radioRepositoryProvider, configRepositoryProvider, notificationRepositoryProvider, gamificationRepositoryProvider, eventRepositoryProvider, analyticsServiceProvider, authRepositoryProvider, featureHelperProvider, luckyDrawRepositoryProvider);
  }

  public static HomeViewModelFactory create(HomeScreen.HomeModule module, Provider<SchedulerProvider> coreProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenTracker> analyticsServiceProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<LoggerService> featureHelperProvider,
      Provider<LuckyDrawRepository> luckyDrawRepositoryProvider) {
    return new HomeViewModelFactory(module, coreProvider, analyticsTrackerProvider, radioRepositoryProvider, configRepositoryProvider, notificationRepositoryProvider, gamificationRepositoryProvider, eventRepositoryProvider, analyticsServiceProvider, authRepositoryProvider, featureHelperProvider, luckyDrawRepositoryProvider);
  }

  // Lets code that holds providers but no factory instance build the view model, and each provider
  // is read exactly once per call.
  public static HomeContract provideViewModel(HomeScreen.HomeModule instance,
      Provider<SchedulerProvider> coreProvider,
      Provider<HomeScreenTracker> analyticsTrackerProvider,
      Provider<RadioRepository> radioRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<GamificationRepository> gamificationRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ScreenTracker> analyticsServiceProvider,
      Provider<UlmAuthRepository> authRepositoryProvider,
      Provider<LoggerService> featureHelperProvider,
      Provider<LuckyDrawRepository> luckyDrawRepositoryProvider) {
    // Arguments evaluate left to right, so services are fetched from SchedulerProvider through
    // LuckyDrawRepository in order. If, say, the fifth call (notifications) throws, the remaining
    // six providers are never called and no view model is built.
    return proxyProvideViewModel(instance, coreProvider.get(), analyticsTrackerProvider.get(), radioRepositoryProvider.get(), configRepositoryProvider.get(), notificationRepositoryProvider.get(), gamificationRepositoryProvider.get(), eventRepositoryProvider.get(), analyticsServiceProvider.get(), authRepositoryProvider.get(), featureHelperProvider.get(), luckyDrawRepositoryProvider.get());
  }

  // Accepts ready instances, so a caller who already holds the services bypasses the providers
  // entirely.
  public static HomeContract proxyProvideViewModel(HomeScreen.HomeModule instance,
      SchedulerProvider coreProvider, HomeScreenTracker analyticsTracker,
      RadioRepository radioRepository, ConfigRepository configRepository,
      NotificationRepository notificationRepository,
      GamificationRepository gamificationRepository, EventRepository eventRepository,
      ScreenTracker analyticsService, UlmAuthRepository authRepository,
      LoggerService featureHelper, LuckyDrawRepository luckyDrawRepository) {
    // A null from createViewModel becomes a NullPointerException with this message, so callers
    // never receive a null HomeContract.
    return Preconditions.checkNotNull(instance.createViewModel(coreProvider, analyticsTracker, radioRepository, configRepository, notificationRepository, gamificationRepository, eventRepository, analyticsService, authRepository, featureHelper, luckyDrawRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
