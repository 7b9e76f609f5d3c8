/*
 * Assembles the lucky-draw confirmation fragment from an AppComponent and a
 * LuckyDrawConfirmationFactory module, and the Builder requires both before build(). initialize
 * creates four adapters that fetch the scheduler provider, lucky-draw repository, config
 * repository and screen tracker from the AppComponent on every get(). It feeds them to a presenter
 * factory that asks the module for a LuckyDrawConfirmationViewModel, then passes that view model
 * to a fragment factory. The view-model and fragment providers are both wrapped in DoubleCheck, so
 * the module builds each at most once per component.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation;

import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class DaggerLuckyDrawConfirmationComponent implements LuckyDrawConfirmationModule.LuckyDrawConfirmationInjectorComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private LuckyDrawRepositoryProvider luckyDrawRepositoryProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  /**
   * Because of the DoubleCheck wrapper, the four lookups happen only while the first fragment is
   * being built, not at construction.
   */
  private javax.inject.Provider<LuckyDrawConfirmationViewModel> presenterProvider;

  private javax.inject.Provider<LuckyDrawConfirmationFragment> fragmentProvider;

  private DaggerLuckyDrawConfirmationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.luckyDrawRepositoryProvider = new LuckyDrawRepositoryProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
    // The adapters only store the AppComponent, but they must be assigned before this line reads
    // them, and presenterProvider must exist before the fragment factory captures it. A captured
    // null would throw only at the first getFragment.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(LuckyDrawConfirmationPresenterFactory.create(builder.module, schedulerProviderProvider, luckyDrawRepositoryProvider, configRepositoryProvider, analyticsProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(LuckyDrawConfirmationFragmentFactory.create(builder.module, presenterProvider));
  }

  @Override
  public LuckyDrawConfirmationFragment getFragment() {
    // Returns the cached fragment after the first call. If a lookup fails or the module returns
    // null, the call throws and nothing is cached, so the next call tries again.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public LuckyDrawConfirmationModule.LuckyDrawConfirmationInjectorComponent build() {
      // Unlike the event component's builder, a missing module is an error here and throws
      // IllegalStateException, just as a missing AppComponent does.
      dagger.internal.Preconditions.checkBuilderRequirement(module, LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLuckyDrawConfirmationComponent(this);
    }

    public Builder setModule(LuckyDrawConfirmationModule.LuckyDrawConfirmationFactory module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Fetches the ConfigRepository on every get() with the same null check and no caching.
   */
  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call lookup and null check, for the ScreenTracker from getScreenTracker().
   */
  private static class AnalyticsProvider implements javax.inject.Provider<ScreenTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenTracker get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getScreenTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches the LuckyDrawRepository on each get() without caching; a null from
   * getLuckyDrawRepository() throws NullPointerException with this message.
   */
  private static class LuckyDrawRepositoryProvider implements javax.inject.Provider<LuckyDrawRepository> {
    private final AppComponent appComponent;

    LuckyDrawRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LuckyDrawRepository get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getLuckyDrawRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the SchedulerProvider from getProvider() on each call, with the same null check.
   */
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
