/*
 * Supplies the container fragment by getting a view model from the given provider and handing it
 * to the module's createFragment. get() forwards the stored module and provider to the static
 * provideFragment. That method resolves the view model and passes it to proxyProvidesFragment,
 * which calls the module and checks the result.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PodcastContainerFragmentProvider implements Provider<PodcastContainerFragment> {
  private final PodcastContainerScreen.PodcastContainerModule module;

  private final Provider<PodcastContainerViewModel> presenterProvider;

  public PodcastContainerFragmentProvider(PodcastContainerScreen.PodcastContainerModule module,
      Provider<PodcastContainerViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PodcastContainerFragment get() {
    return provideFragment(module, presenterProvider);
  }

  public static PodcastContainerFragmentProvider create(PodcastContainerScreen.PodcastContainerModule module,
      Provider<PodcastContainerViewModel> presenterProvider) {
    return new PodcastContainerFragmentProvider(module, presenterProvider);
  }

  public static PodcastContainerFragment provideFragment(PodcastContainerScreen.PodcastContainerModule instance,
      Provider<PodcastContainerViewModel> presenterProvider) {
    // presenterProvider.get() runs before createFragment, so a failure while building the view
    // model surfaces before the module is called.
    return proxyProvidesFragment(instance, presenterProvider.get());
  }

  public static PodcastContainerFragment proxyProvidesFragment(PodcastContainerScreen.PodcastContainerModule instance,
      PodcastContainerViewModel view) {
    // A null fragment from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createFragment(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
