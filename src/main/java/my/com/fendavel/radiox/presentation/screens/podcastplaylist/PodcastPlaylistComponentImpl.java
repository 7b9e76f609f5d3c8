/*
 * Assembles the podcast playlist dialog fragment from an AppComponent and, optionally, a
 * PodcastPlaylistDialogModule.ProviderFactory. The builder creates a default ProviderFactory when
 * none was set, requires the AppComponent, and passes itself to the private constructor, which
 * runs initialize once. initialize adapts four AppComponent getters (scheduler provider, config
 * repository, logger service, analytics tracker) into providers, then chains them into a
 * DoubleCheck-cached view-model provider and a DoubleCheck-cached fragment provider. getFragment
 * thus creates the fragment on its first call and returns the same instance afterwards.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.logging.LoggerService;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PodcastPlaylistComponentImpl implements PodcastPlaylistDialogModule.Component {
      private CoreServiceProvider coreServiceProvider;

      private ConfigRepositoryProvider configRepositoryProvider;

      private LoggerServiceProvider loggerServiceProvider;

      private AnalyticsTrackerProvider analyticsTrackerProvider;

      private javax.inject.Provider<PodcastPlaylistViewModel> presenterProvider;

      private javax.inject.Provider<PodcastPlaylistDialogFragment> fragmentProvider;

      private PodcastPlaylistComponentImpl(PodcastPlaylistComponentBuilder builder) {

        initialize(builder);

      }

      public static PodcastPlaylistComponentBuilder builder() {
        return new PodcastPlaylistComponentBuilder();
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PodcastPlaylistComponentBuilder builder) {

        // All four adapters are assigned before the view-model factory is created, since create
        // captures the field values at that point.
        this.coreServiceProvider = new CoreServiceProvider(builder.component);

        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);

        this.loggerServiceProvider = new LoggerServiceProvider(builder.component);

        this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.component);

        // The four adapters are passed in the order create declares them: scheduler, config,
        // logger, analytics; the logger lands in the factory's playlistDependencyProvider field.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PodcastPlaylistViewModelFactory.create(builder.fragmentModule, coreServiceProvider, configRepositoryProvider, loggerServiceProvider, analyticsTrackerProvider));

        // The fragment factory is given the cached view-model provider, so the fragment shares the
        // single view model.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastPlaylistDialogFactory.create(builder.fragmentModule, presenterProvider));

      }

      @Override
      public PodcastPlaylistDialogFragment getFragment() {
        // The first call builds the view model and the fragment, touching the AppComponent
        // getters; later calls return the cached fragment.
        return fragmentProvider.get();
      }

      public static final class PodcastPlaylistComponentBuilder {
            private PodcastPlaylistDialogModule.ProviderFactory fragmentModule;

            private AppComponent component;

            private PodcastPlaylistComponentBuilder() {
            }

            public PodcastPlaylistDialogModule.Component build() {
              // The module can be created here, so setting it is optional
              if (fragmentModule == null) {
                this.fragmentModule = new PodcastPlaylistDialogModule.ProviderFactory();
              }
              // Only the AppComponent is mandatory; if it is missing, an IllegalStateException is
              // thrown before any provider is built.
              Preconditions.checkBuilderRequirement(component, AppComponent.class);
              return new PodcastPlaylistComponentImpl(this);
            }

            public PodcastPlaylistComponentBuilder setFragmentModule(
                PodcastPlaylistDialogModule.ProviderFactory fragmentModule) {
              // The setter still rejects null with a NullPointerException, so null in the field
              // can only mean not set, which build replaces with a new ProviderFactory.
              this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
              return this;
            }

            public PodcastPlaylistComponentBuilder setComponent(AppComponent component) {
              this.component = Preconditions.checkNotNull(component);
              return this;
            }
          }

      private static class CoreServiceProvider implements javax.inject.Provider<SchedulerProvider> {
            private final AppComponent component;

            CoreServiceProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public SchedulerProvider get() {
              return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
            }
          }

      private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
            private final AppComponent component;

            ConfigRepositoryProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public ConfigRepository get() {
              return Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
            }
          }

      private static class LoggerServiceProvider implements javax.inject.Provider<LoggerService> {
            private final AppComponent component;

            LoggerServiceProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public LoggerService get() {
              // Asks the AppComponent on every get; a null logger service fails here with a
              // NullPointerException.
              return Preconditions.checkNotNull(component.getLoggerService(), "Cannot return null from a non-@Nullable component method");
            }
          }

      private static class AnalyticsTrackerProvider implements javax.inject.Provider<AnalyticsTracker> {
            private final AppComponent component;

            AnalyticsTrackerProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public AnalyticsTracker get() {
              // The analytics tracker is likewise read fresh on each get and rejected if null.
              return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
            }
          }
}
