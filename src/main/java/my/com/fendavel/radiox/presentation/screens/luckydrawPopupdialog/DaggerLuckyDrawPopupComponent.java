/*
 * Assembles the lucky-draw popup fragment from an AppComponent and a PopupModule, and the Builder
 * must receive both before build(). initialize connects adapters that read the scheduler provider,
 * config repository and screen tracker from the AppComponent to a presenter factory, which asks
 * the module for a LuckyDrawPopupViewModel. That view model then goes to a fragment factory. Every
 * createFragment call on one component returns the same fragment.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog;

import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker;
import schedulers.SchedulerProvider;

public final class DaggerLuckyDrawPopupComponent implements LuckyDrawPopupBuilder.ComponentFactory {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  /**
   * Wrapped in DoubleCheck, so createViewModel runs at most once per component, even though the
   * adapters beneath it query the AppComponent on every call.
   */
  private javax.inject.Provider<LuckyDrawPopupViewModel> presenterProvider;

  private javax.inject.Provider<LuckyDrawPopupFragment> fragmentProvider;

  private DaggerLuckyDrawPopupComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
    // The presenter provider must be assigned before the fragment factory is created, because that
    // factory captures the field's current value. Swapping the two statements would hand it null
    // and fail on the first createFragment.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(LuckyDrawPopupPresenterFactory.create(builder.module, schedulerProviderProvider, configRepositoryProvider, analyticsProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(LuckyDrawPopupFragmentFactory.create(builder.module, presenterProvider));
  }

  @Override
  public LuckyDrawPopupFragment createFragment() {
    // The first call builds the view model and then the fragment; later calls return the same
    // cached fragment.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private LuckyDrawPopupBuilder.PopupModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public LuckyDrawPopupBuilder.ComponentFactory build() {
      // Throws IllegalStateException when setModule or setAppComponent was never called; a null
      // passed to a setter fails earlier, in the setter, with NullPointerException.
      dagger.internal.Preconditions.checkBuilderRequirement(module, LuckyDrawPopupBuilder.PopupModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLuckyDrawPopupComponent(this);
    }

    public Builder setModule(LuckyDrawPopupBuilder.PopupModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up the ConfigRepository on each get() without caching, and throws NullPointerException
   * with this message if the AppComponent returns null.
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
   * Same per-call lookup and check as ConfigRepositoryProvider, here for the SchedulerProvider
   * returned by getProvider().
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
