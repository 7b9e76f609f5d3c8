/*
 * Builds the player options dialog fragment by pulling a view model from its provider and passing
 * it to the module's createFragment. get goes through provideFragmentFromProvider to
 * provideFragment, which turns a null fragment into a NullPointerException with the given message.
 * It keeps no cache, so each get creates a new fragment and queries the view-model provider again;
 * PodcastPlayerOptionsComponentImpl adds the caching.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions;

import dagger.internal.Preconditions;

public final class PodcastPlayerOptionsDialogFactory implements javax.inject.Provider<PodcastPlayerOptionsDialogFragment> {
      /**
       * Module whose createFragment produces each result; it is stored without a null check.
       */
      private final PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder module;

      private final javax.inject.Provider<PodcastPlayerOptionsViewModel> presenterProvider;

      public PodcastPlayerOptionsDialogFactory(PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder module,
          javax.inject.Provider<PodcastPlayerOptionsViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
      }

      @Override
      public PodcastPlayerOptionsDialogFragment get() {
        return provideFragmentFromProvider(module, presenterProvider);
      }

      public static PodcastPlayerOptionsDialogFragment provideFragment(
          PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder instance, PodcastPlayerOptionsViewModel presenter) {
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
      }

      public static PodcastPlayerOptionsDialogFactory create(
          PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder instance,
          javax.inject.Provider<PodcastPlayerOptionsViewModel> presenterProvider) {
        return new PodcastPlayerOptionsDialogFactory(instance, presenterProvider);
      }

      public static PodcastPlayerOptionsDialogFragment provideFragmentFromProvider(
          PodcastPlayerOptionsScreen.PodcastPlayerOptionsFragmentBuilder instance,
          javax.inject.Provider<PodcastPlayerOptionsViewModel> presenterProvider) {
        // The view model is resolved first; if its provider throws, createFragment is never
        // called.
        return provideFragment(instance, presenterProvider.get());
      }
    }
