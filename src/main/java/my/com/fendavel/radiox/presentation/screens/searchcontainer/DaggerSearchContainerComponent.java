/*
 * Wires the search container screen from a SearchContainerModule and an AppComponent. The builder
 * collects both, and build() insists that both are set. Five adapters fetch the scheduler,
 * analytics tracker, config, radio and search repositories from the AppComponent on every get().
 * The presenter factory combines them through the module's provideViewModel into a
 * SearchContainerViewModel, and the fragment factory passes that view model to the module's
 * buildFragment. Presenter and fragment providers are wrapped in DoubleCheck, so one component
 * makes at most one of each, lazily on the first provideFragment().
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer;

import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerPresenter.SearchContainerComponent;
import my.com.fendavel.radiox.presentation.screens.searchcontainer.SearchContainerPresenter.SearchContainerModule;
import schedulers.SchedulerProvider;

public final class DaggerSearchContainerComponent implements SearchContainerComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsProvider analyticsProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private SearchRepositoryProvider searchRepositoryProvider;

  private Provider<SearchContainerViewModel> presenterProvider;

  private Provider<SearchContainerFragment> fragmentProvider;

  private DaggerSearchContainerComponent(SearchContainerComponentBuilder builder) {
    initialize(builder);
  }

  public static SearchContainerComponentBuilder builder() {
    return new SearchContainerComponentBuilder();
  }

  /**
   * Creating an adapter resolves nothing, so the order of the five adapters does not matter. Each
   * must still exist before presenterProvider is built, and presenterProvider must exist before
   * fragmentProvider.
   */
  private void initialize(final SearchContainerComponentBuilder builder) {
    this.schedulerProviderProvider =
        new SchedulerProviderProvider(SearchContainerComponentBuilder.dependenciesOf(builder));
    this.analyticsProvider =
        new AnalyticsProvider(SearchContainerComponentBuilder.dependenciesOf(builder));
    this.configRepositoryProvider =
        new ConfigRepositoryProvider(SearchContainerComponentBuilder.dependenciesOf(builder));
    this.radioRepositoryProvider =
        new RadioRepositoryProvider(SearchContainerComponentBuilder.dependenciesOf(builder));
    this.searchRepositoryProvider =
        new SearchRepositoryProvider(SearchContainerComponentBuilder.dependenciesOf(builder));
    // Arguments match create() by position: scheduler, config, analytics, search, radio. This
    // differs from the field setup order above.
    this.presenterProvider =
        DoubleCheck.provider(
            SearchContainerPresenterFactory.create(
                SearchContainerComponentBuilder.componentModuleOf(builder),
                schedulerProviderProvider,
                configRepositoryProvider,
                analyticsProvider,
                searchRepositoryProvider,
                radioRepositoryProvider));
    // Caches the one fragment, built with the view model cached just above.
    this.fragmentProvider =
        DoubleCheck.provider(
            SearchContainerFragmentFactory.create(
                SearchContainerComponentBuilder.componentModuleOf(builder), presenterProvider));
  }

  @Override
  public SearchContainerFragment provideFragment() {
    // The first call builds the view model and then the fragment. Later calls return the same
    // fragment.
    return fragmentProvider.get();
  }

  /**
   * Setters throw a NullPointerException on null and replace any earlier value. build() throws if
   * either value is unset. Each build() returns a separate component with its own cached view
   * model and fragment.
   */
  public static final class SearchContainerComponentBuilder {
    private SearchContainerModule componentModule;

    private AppComponent dependencies;

    private SearchContainerComponentBuilder() {}

    public SearchContainerComponentBuilder setComponentModule(
        final SearchContainerModule module) {
      this.componentModule = Preconditions.checkNotNull(module);
      return this;
    }

    public SearchContainerComponentBuilder setDependencies(final AppComponent appComponent) {
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchContainerComponent build() {
      Preconditions.checkBuilderRequirement(componentModule, SearchContainerModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerSearchContainerComponent(this);
    }

    /**
     * Static accessors that initialize() uses to read the builder's private fields.
     */
    static SearchContainerModule componentModuleOf(SearchContainerComponentBuilder builder) {
      return builder.componentModule;
    }

    static AppComponent dependenciesOf(SearchContainerComponentBuilder builder) {
      return builder.dependencies;
    }
  }

  /**
   * Calls AppComponent.getProvider() on every get() without caching and rejects null with a
   * NullPointerException.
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
   * Calls getConfigRepository() on every get() and rejects a null result.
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
   * Analytics here comes from getAnalyticsTracker() as an AnalyticsTracker, unlike the
   * reminders list screen, which uses a NotificationTracker.
   */
  private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppComponent dependencies;

    AnalyticsProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          dependencies.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getSearchRepository() on every get() and rejects a null result.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent dependencies;

    SearchRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(
          dependencies.getSearchRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls getRadioRepository() on every get() and rejects a null result.
   */
  private static class RadioRepositoryProvider implements Provider<RadioRepository> {
    private final AppComponent dependencies;

    RadioRepositoryProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(
          dependencies.getRadioRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
