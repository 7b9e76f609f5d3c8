/*
 * Assembles the player options dialog fragment from an AppComponent and a
 * PodcastPlayerOptionsFragmentBuilder module. The builder requires both before build hands itself
 * to the private constructor, whose initialize runs once. initialize adapts the AppComponent's
 * scheduler provider and podcast repository into providers, then chains them into a
 * DoubleCheck-cached view-model provider and a DoubleCheck-cached fragment provider.
 * createFragment therefore builds the dialog fragment on its first call and returns that same
 * instance on later calls.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import schedulers.SchedulerProvider;

public final class PodcastPlayerOptionsComponentImpl implements PodcastPlayerOptionsScreen.PodcastPlayerOptionsSubcomponent {
      private CoreServiceProvider coreServiceProvider;

      private PodcastRepositoryProvider podcastRepositoryProvider;

      private javax.inject.Provider<PodcastPlayerOptionsViewModel> presenterProvider;

      private javax.inject.Provider<PodcastPlayerOptionsDialogFragment> fragmentProvider;

      private PodcastPlayerOptionsComponentImpl(PodcastPlayerOptionsComponentBuilder builder) {

        initialize(builder);

      }

      public static PodcastPlayerOptionsComponentBuilder builder() {
        return new PodcastPlayerOptionsComponentBuilder();
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PodcastPlayerOptionsComponentBuilder builder) {

        // The two adapters must be assigned before the factory below is created, since create
        // stores whatever references these fields hold at that moment.
        this.coreServiceProvider = new CoreServiceProvider(builder.component);

        this.podcastRepositoryProvider = new PodcastRepositoryProvider(builder.component);

        this.presenterProvider = dagger.internal.DoubleCheck.provider(PodcastPlayerOptionsViewModelFactory.create(builder.fragmentModule, coreServiceProvider, podcastRepositoryProvider));

        // The fragment factory gets the cached view-model provider, so the fragment and any later
        // lookup share one view model.
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastPlayerOptionsDialogFactory.create(builder.fragmentModule, presenterProvider));

      }

      @Override
      public PodcastPlayerOptionsDialogFragment createFragment() {
        // The first call creates the view model and the fragment; later calls return the cached
        // fragment without touching the AppComponent.
        return fragmentProvider.get();
      }

      public static final class PodcastPlayerOptionsComponentBuilder {
            private PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder fragmentModule;

            private AppComponent component;

            private PodcastPlayerOptionsComponentBuilder() {
            }

            public PodcastPlayerOptionsScreen.PodcastPlayerOptionsSubcomponent build() {
              // Both requirements throw IllegalStateException if unset, so a half-filled builder
              // never reaches initialize.
              Preconditions.checkBuilderRequirement(fragmentModule, PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder.class);
              Preconditions.checkBuilderRequirement(component, AppComponent.class);
              return new PodcastPlayerOptionsComponentImpl(this);
            }

            public PodcastPlayerOptionsComponentBuilder setFragmentModule(
                PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder fragmentModule) {
              // Null is rejected here with a NullPointerException; a repeated call overwrites the
              // earlier module.
              this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
              return this;
            }

            public PodcastPlayerOptionsComponentBuilder setComponent(AppComponent component) {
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

      private static class PodcastRepositoryProvider implements javax.inject.Provider<PodcastRepository> {
            private final AppComponent component;

            PodcastRepositoryProvider(AppComponent component) {
              this.component = component;
            }

            @Override
            public PodcastRepository get() {
              // Reads getPodcastRepository on every get and fails with a NullPointerException if
              // it returns null.
              return Preconditions.checkNotNull(component.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
            }
          }
}
