/*
 * Produces the details fragment by resolving a PodcastDetailsView from its provider and passing it
 * to the module's createFragment. get() forwards the stored module and provider to
 * provideFragment. That method resolves the view and calls proxyProvidesFragment, where the module
 * builds the fragment and the result is null-checked.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastDetailsFragmentProvider implements Provider<PodcastDetailsFragment> {
  private final PodcastDetailsScreen.PodcastDetailsModule module;

  private final Provider<PodcastDetailsView> presenterProvider;

  public PodcastDetailsFragmentProvider(PodcastDetailsScreen.PodcastDetailsModule module,
      Provider<PodcastDetailsView> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PodcastDetailsFragment get() {
    return provideFragment(module, presenterProvider);
  }

  public static PodcastDetailsFragmentProvider create(PodcastDetailsScreen.PodcastDetailsModule module,
      Provider<PodcastDetailsView> presenterProvider) {
    return new PodcastDetailsFragmentProvider(module, presenterProvider);
  }

  public static PodcastDetailsFragment provideFragment(PodcastDetailsScreen.PodcastDetailsModule instance,
      Provider<PodcastDetailsView> presenterProvider) {
    // The view is obtained first, so building the presenter, with all its dependency lookups, runs
    // before the module makes the fragment.
    return proxyProvidesFragment(instance, presenterProvider.get());
  }

  public static PodcastDetailsFragment proxyProvidesFragment(PodcastDetailsScreen.PodcastDetailsModule instance,
      PodcastDetailsView view) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.createFragment(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
