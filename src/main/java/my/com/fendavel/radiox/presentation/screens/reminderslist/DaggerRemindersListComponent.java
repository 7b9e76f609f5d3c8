/*
 * Wires the reminders list screen from a RemindersListModule and an AppComponent. The builder
 * collects both, and build() refuses to proceed unless both are set. The constructor then creates
 * providers only and resolves nothing. Three small adapters fetch the SchedulerProvider,
 * ConfigRepository and NotificationTracker from the AppComponent on every get(). The presenter
 * factory combines them through the module into a RemindersListViewModel, and the fragment factory
 * hands that view model to the module to make the fragment. Presenter and fragment providers are
 * wrapped in DoubleCheck, so one component instance makes at most one view model and one fragment,
 * both on the first getFragment().
 */
package my.com.fendavel.radiox.presentation.screens.reminderslist;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker;
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListFactory.RemindersListComponent;
import my.com.fendavel.radiox.presentation.screens.reminderslist.RemindersListFactory.RemindersListModule;
import schedulers.SchedulerProvider;

public final class DaggerRemindersListComponent implements RemindersListComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  /**
   * Cached provider; the fragment provider depends on it, so both share the same view model.
   */
  private Provider<RemindersListViewModel> presenterProvider;

  private Provider<RemindersListFragment> fragmentProvider;

  private DaggerRemindersListComponent(RemindersListComponentBuilder builder) {
    initialize(builder);
  }

  public static RemindersListComponentBuilder builder() {
    return new RemindersListComponentBuilder();
  }

  /**
   * The order is required: the adapters must exist before the presenter factory that takes them,
   * and presenterProvider must be set before the fragment factory that takes it. Passing a
   * still-null field would make get() fail later.
   */
  private void initialize(final RemindersListComponentBuilder builder) {
    this.schedulerProviderProvider =
        new SchedulerProviderProvider(RemindersListComponentBuilder.dependenciesOf(builder));
    this.configRepositoryProvider =
        new ConfigRepositoryProvider(RemindersListComponentBuilder.dependenciesOf(builder));
    this.analyticsProvider =
        new AnalyticsProvider(RemindersListComponentBuilder.dependenciesOf(builder));
    // DoubleCheck memoizes the first view model for this component. A second component from
    // another build() call gets its own view model.
    this.presenterProvider =
        DoubleCheck.provider(
            RemindersListPresenterFactory.create(
                RemindersListComponentBuilder.componentModuleOf(builder),
                schedulerProviderProvider,
                configRepositoryProvider,
                analyticsProvider));
    this.fragmentProvider =
        DoubleCheck.provider(
            RemindersListFragmentFactory.create(
                RemindersListComponentBuilder.componentModuleOf(builder), presenterProvider));
  }

  @Override
  public RemindersListFragment getFragment() {
    // The first call builds the view model and then the fragment. Later calls return that same
    // fragment.
    return fragmentProvider.get();
  }

  /**
   * Setters reject null at once with a NullPointerException. A later call replaces the earlier
   * value, and setter order does not matter. build() throws if either value was never set. Each
   * build() returns a separate component that shares the same module and AppComponent.
   */
  public static final class RemindersListComponentBuilder {
    private RemindersListModule componentModule;

    private AppComponent dependencies;

    private RemindersListComponentBuilder() {}

    public RemindersListComponentBuilder setComponentModule(final RemindersListModule module) {
      this.componentModule = Preconditions.checkNotNull(module);
      return this;
    }

    public RemindersListComponentBuilder setDependencies(final AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RemindersListComponent build() {
      Preconditions.checkBuilderRequirement(componentModule, RemindersListModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerRemindersListComponent(this);
    }

    /**
     * Static accessors let the component read the builder's private fields while initialize()
     * runs.
     */
    static RemindersListModule componentModuleOf(RemindersListComponentBuilder builder) {
      return builder.componentModule;
    }

    static AppComponent dependenciesOf(RemindersListComponentBuilder builder) {
      return builder.dependencies;
    }
  }

  /**
   * Does no caching: every get() asks AppComponent.getProvider() again and fails with a
   * NullPointerException if that returns null.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          dependencies.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getConfigRepository(): nothing is cached, and a null result is rejected on
   * each call.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent dependencies;

    ConfigRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          dependencies.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the NotificationTracker from getNotificationTracker(), with the same no-cache and
   * null rules.
   */
  private static class AnalyticsProvider implements Provider<NotificationTracker> {
    private final AppComponent dependencies;

    AnalyticsProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public NotificationTracker get() {
      return Preconditions.checkNotNull(
          dependencies.getNotificationTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
