/*
 * Assembles the question pool screen. The Builder takes an AppComponent and supplies its own
 * QuestionPoolModule. initialize creates five adapters that fetch the scheduler, config,
 * gamification repository, auth repository and gamification tracker from that AppComponent. The
 * adapters feed QuestionPoolViewModelFactory, and its result feeds QuestionPoolFragmentFactory;
 * both are wrapped in DoubleCheck, so each component instance builds one view model and one
 * fragment on the first getFragment call. The fragment factory receives the memoized view model
 * provider, so the fragment gets that single view model.
 */
package my.com.fendavel.radiox.presentation.screens.questionPool;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.GamificationTracker;
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragmentBuilder.QuestionPoolComponent;
import my.com.fendavel.radiox.presentation.screens.questionPool.QuestionPoolFragmentBuilder.QuestionPoolModule;
import schedulers.SchedulerProvider;

/**
 * Component for the question pool screen, built on top of the app component.
 */
public final class QuestionPoolComponentImpl implements QuestionPoolFragmentBuilder.QuestionPoolComponent {
  private CoreServicesProvider coreServicesProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private GamificationRepositoryProvider gamificationRepositoryProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  /**
   * Supplies a GamificationTracker, taken from the app component's getGamificationTracker().
   */
  private AnalyticsServiceProvider analyticsServiceProvider;

  private javax.inject.Provider<QuestionPoolViewModel> viewModelProvider;

  private javax.inject.Provider<QuestionPoolFragment> fragmentProvider;

  private QuestionPoolComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Adapters are created first, then the view model provider, then the fragment provider. Each
   * factory keeps the references passed in, so moving a line earlier would hand it a null field
   * and fail at getFragment.
   */
  private void initialize(final Builder builder) {
    this.coreServicesProvider = new CoreServicesProvider(builder.appDependencies);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appDependencies);
    this.gamificationRepositoryProvider = new GamificationRepositoryProvider(builder.appDependencies);
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.appDependencies);
    this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appDependencies);
    // All five adapters supply distinct types, so passing one in the wrong position fails to
    // compile.
    this.viewModelProvider =
        DoubleCheck.provider(
            QuestionPoolViewModelFactory.create(
                builder.module,
                coreServicesProvider,
                configRepositoryProvider,
                gamificationRepositoryProvider,
                authRepositoryProvider,
                analyticsServiceProvider));
    this.fragmentProvider =
        DoubleCheck.provider(QuestionPoolFragmentFactory.create(builder.module, viewModelProvider));
  }

  @Override
  public QuestionPoolFragment getFragment() {
    // The first call builds the view model and the fragment; later calls on this component return
    // the same fragment.
    return fragmentProvider.get();
  }

  /**
   * Has no setModule, so the module field is only ever filled by build.
   */
  public static final class Builder {
    private QuestionPoolModule module;

    private AppComponent appDependencies;

    private Builder() {
    }

    public Builder setAppDependencies(AppComponent appDependencies) {
      // Rejects null immediately with NullPointerException, so build's requirement check fails
      // only when this was never called.
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    /**
     * Because there is no setter, module is null on the first build and gets a new
     * QuestionPoolModule; a later build on the same Builder reuses that module. Only the
     * AppComponent is required, and IllegalStateException is thrown when it was never set.
     */
    public QuestionPoolComponent build() {
      if (module == null) {
        this.module =
            new QuestionPoolModule();
      }
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      return new QuestionPoolComponentImpl(this);
    }
  }

  /**
   * This adapter is not wrapped in DoubleCheck, so each get() calls the app component again;
   * caching happens only through the DoubleCheck around the view model provider.
   */
  private static class AnalyticsServiceProvider implements javax.inject.Provider<GamificationTracker> {
    private final AppComponent appComponent;

    AnalyticsServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws NullPointerException with this message if getGamificationTracker() returns null.
     */
    @Override
    public GamificationTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getGamificationTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRepositoryProvider implements javax.inject.Provider<UlmAuthRepository> {
    private final AppComponent appComponent;

    AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UlmAuthRepository get() {
      // A null auth repository fails here with NullPointerException before the view model
      // factory's module method runs.
      return Preconditions.checkNotNull(
          appComponent.getAuthRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreServicesProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CoreServicesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GamificationRepositoryProvider implements javax.inject.Provider<GamificationRepository> {
    private final AppComponent appComponent;

    GamificationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GamificationRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getGamificationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
