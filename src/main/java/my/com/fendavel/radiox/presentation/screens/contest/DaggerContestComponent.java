/*
 * Wires the contest screen. A Builder gathers a ContestModule and an AppComponent, and initialize
 * wraps nine AppComponent getters in small Provider classes, passes them to
 * ContestViewModelFactory, and chains the result into ContestFragmentFactory. The view model and
 * fragment providers are wrapped by DoubleCheck, so the first getFragment call builds both and
 * later calls return the same fragment. The nine AppComponent-backed providers are reached only
 * through the memoized view model provider, so once the view model has been built no further
 * AppComponent getters are called.
 */
package my.com.fendavel.radiox.presentation.screens.contest;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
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

public final class DaggerContestComponent implements ContestFactory.ContestComponent {
  /**
   * Each adapter field below is a thin wrapper over one AppComponent getter and does no caching of
   * its own.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  private AnalyticsServiceProvider analyticsServiceProvider;

  private GamificationRepositoryProvider gamificationRepositoryProvider;

  private AnalyticsLoggerProvider analyticsLoggerProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  private AnalyticsTrackerProvider analyticsTrackerProvider;

  /**
   * Memoized, and shared by every fragment lookup on this component.
   */
  private Provider<ContestViewModel> contestViewModelProvider;

  private Provider<ContestFragment> contestFragmentProvider;

  /**
   * Reached only through Builder.build, after both requirements have been checked.
   */
  private DaggerContestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All nine adapters must be assigned before ContestViewModelFactory.create captures them, and
   * the view model provider must exist before ContestFragmentFactory.create. create stores
   * whatever reference it receives, so assigning a field later would leave null inside the chain.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.component);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.component);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.component);
    this.gamificationRepositoryProvider = new GamificationRepositoryProvider(builder.component);
    this.analyticsLoggerProvider = new AnalyticsLoggerProvider(builder.component);
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.component);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.component);
    // The arguments follow ContestViewModelFactory's parameter order. DoubleCheck then keeps the
    // first view model produced.
    this.contestViewModelProvider = DoubleCheck.provider(ContestViewModelFactory.create(builder.module, schedulerProviderProvider, radioRepositoryProvider, configRepositoryProvider, notificationRepositoryProvider, analyticsServiceProvider, gamificationRepositoryProvider, analyticsLoggerProvider, authRepositoryProvider, analyticsTrackerProvider));
    // Because this provider is also wrapped, getFragment does not call createFragment again after
    // the first successful call.
    this.contestFragmentProvider = DoubleCheck.provider(ContestFragmentFactory.create(builder.module, contestViewModelProvider));
  }

  @Override
  public ContestFragment getFragment() {
    // The first call triggers the whole chain: the fragment factory, then the view model factory,
    // then each of the nine AppComponent getters.
    return contestFragmentProvider.get();
  }

  public static final class Builder {
    private ContestFactory.ContestModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when setModule
     * or setComponent was never called.
     */
    public ContestFactory.ContestComponent build() {
      Preconditions.checkBuilderRequirement(module, ContestFactory.ContestModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerContestComponent(this);
    }

    public Builder setModule(ContestFactory.ContestModule module) {
      // A null module fails immediately with a NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Each adapter class below follows the same pattern. It asks AppComponent on every get and
   * throws a NullPointerException if the answer is null.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioRepositoryProvider implements Provider<RadioRepository> {
    private final AppComponent component;

    RadioRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(component.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final AppComponent component;

    NotificationRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(component.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies a GameFeedTracker from getGameFeedTracker. It fills the fifth argument of the view
   * model.
   */
  private static class AnalyticsServiceProvider implements Provider<GameFeedTracker> {
    private final AppComponent component;

    AnalyticsServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GameFeedTracker get() {
      return Preconditions.checkNotNull(component.getGameFeedTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GamificationRepositoryProvider implements Provider<GamificationRepository> {
    private final AppComponent component;

    GamificationRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GamificationRepository get() {
      return Preconditions.checkNotNull(component.getGamificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies a StickerTracker from getStickerTracker, the seventh argument of the view model.
   */
  private static class AnalyticsLoggerProvider implements Provider<StickerTracker> {
    private final AppComponent component;

    AnalyticsLoggerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public StickerTracker get() {
      return Preconditions.checkNotNull(component.getStickerTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getAuthRepository, which returns the UlmAuthRepository used as the eighth argument.
   */
  private static class AuthRepositoryProvider implements Provider<UlmAuthRepository> {
    private final AppComponent component;

    AuthRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UlmAuthRepository get() {
      return Preconditions.checkNotNull(component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getScreenTracker for the ninth and final argument of the view model.
   */
  private static class AnalyticsTrackerProvider implements Provider<ScreenTracker> {
    private final AppComponent component;

    AnalyticsTrackerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenTracker get() {
      return Preconditions.checkNotNull(component.getScreenTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
