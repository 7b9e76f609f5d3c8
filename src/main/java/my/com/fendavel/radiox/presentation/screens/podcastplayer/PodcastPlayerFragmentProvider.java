/*
 * Builds the podcast player fragment by taking a view model from its provider and passing it to
 * the module's createFragment. get goes through provideFragmentFromProvider to provideFragment,
 * asking the view-model provider once per call; nothing is cached here, so caching is left to the
 * component that wraps this in DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayer;

import dagger.internal.Preconditions;

public final class PodcastPlayerFragmentProvider implements javax.inject.Provider<PodcastPlayerFragment> {
      private final PodcastPlayerBuilder.PodcastPlayerModule module;

      private final javax.inject.Provider<PodcastPlayerViewModel> presenterProvider;

      public PodcastPlayerFragmentProvider(PodcastPlayerBuilder.PodcastPlayerModule module,
          javax.inject.Provider<PodcastPlayerViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
      }

      @Override
      public PodcastPlayerFragment get() {
        return provideFragmentFromProvider(module, presenterProvider);
      }

      public static PodcastPlayerFragment provideFragment(PodcastPlayerBuilder.PodcastPlayerModule instance,
          PodcastPlayerViewModel presenter) {
        // A null fragment from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static PodcastPlayerFragmentProvider create(PodcastPlayerBuilder.PodcastPlayerModule instance,
          javax.inject.Provider<PodcastPlayerViewModel> presenterProvider) {
        return new PodcastPlayerFragmentProvider(instance, presenterProvider);
      }

      public static PodcastPlayerFragment provideFragmentFromProvider(
          PodcastPlayerBuilder.PodcastPlayerModule instance,
          javax.inject.Provider<PodcastPlayerViewModel> presenterProvider) {
        // The view model is resolved before createFragment runs, so a failing view-model provider
        // stops the fragment from being built.
        return provideFragment(instance, presenterProvider.get());
      }
    }
