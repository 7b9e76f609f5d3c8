/*
 * Assembles the podcast player fragment from an AppComponent and a PodcastPlayerModule. The nested
 * builder collects both, refuses to build while either is missing, and passes itself to the
 * private constructor, which calls initialize once. initialize wraps three AppComponent getters as
 * providers, feeds them into the view-model provider and feeds that into the fragment provider,
 * with both results cached through DoubleCheck. getFragment therefore returns one fragment per
 * component instance, created on the first call with the single view model.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import schedulers.SchedulerProvider;

public final class PodcastPlayerComponentImpl implements PodcastPlayerBuilder.PodcastPlayerSubcomponent {
      /**
       * These adapter fields only read from the AppComponent when asked; they hold no value of
       * their own.
       */
      private SchedulerProviderProvider coreServiceProvider;

      private ConfigRepositoryProvider configRepositoryProvider;

      private AnalyticsProvider analyticsProvider;

      private javax.inject.Provider<PodcastPlayerViewModel> presenterProvider;

      private javax.inject.Provider<PodcastPlayerFragment> fragmentProvider;

      private PodcastPlayerComponentImpl(PodcastPlayerComponentBuilder builder) {

        initialize(builder);

      }

      public static PodcastPlayerComponentBuilder builder() {
        return new PodcastPlayerComponentBuilder();
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PodcastPlayerComponentBuilder builder) {

        this.coreServiceProvider = new SchedulerProviderProvider(builder.component);

        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);

        this.analyticsProvider = new AnalyticsProvider(builder.component);

        // Must run after the three adapter assignments above, because create captures the field
        // values at this moment; a null captured here would only fail later inside get.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PlayerPresenterProvider.create(builder.fragmentModule, coreServiceProvider, configRepositoryProvider, analyticsProvider));

        // Takes the cached presenterProvider, so the fragment receives the same view model that
        // any other caller of that provider would get.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastPlayerFragmentProvider.create(builder.fragmentModule, presenterProvider));

      }

      @Override
      public PodcastPlayerFragment getFragment() {
        return fragmentProvider.get();
      }

      public static final class PodcastPlayerComponentBuilder {
            private PodcastPlayerBuilder.PodcastPlayerModule fragmentModule;

            private AppComponent component;

            private PodcastPlayerComponentBuilder() {
            }

            public PodcastPlayerBuilder.PodcastPlayerSubcomponent build() {
              // checkBuilderRequirement throws IllegalStateException naming the missing type if
              // the module or the AppComponent was never set.
              Preconditions.checkBuilderRequirement(fragmentModule, PodcastPlayerBuilder.PodcastPlayerModule.class);
              Preconditions.checkBuilderRequirement(component, AppComponent.class);
              return new PodcastPlayerComponentImpl(this);
            }

            public PodcastPlayerComponentBuilder setFragmentModule(PodcastPlayerBuilder.PodcastPlayerModule fragmentModule) {
              // Null is rejected at set time; the setters can be called in any order, and a second
              // call replaces the first value.
              this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
              return this;
            }

            public PodcastPlayerComponentBuilder setComponent(AppComponent component) {
              this.component = Preconditions.checkNotNull(component);
              return this;
            }
          }

      private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
            private final AppComponent component;

            SchedulerProviderProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public SchedulerProvider get() {
              // Calls getProvider on every get with no caching of its own; the DoubleCheck
              // downstream means it is normally asked once per component.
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

      private static class AnalyticsProvider implements javax.inject.Provider<PlaybackTracker> {
            private final AppComponent component;

            AnalyticsProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public PlaybackTracker get() {
              return Preconditions.checkNotNull(component.getPlaybackTracker(), "Cannot return null from a non-@Nullable component method");
            }
          }
}
