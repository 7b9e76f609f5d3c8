/*
 * Supplies the radio playlist dialog fragment by taking a view model from the given provider and
 * passing it to the module's createFragment, with a null result rejected. get uses the stored
 * module and provider; the static helpers run the same steps for callers holding their own
 * instances.
 */
package my.com.fendavel.radiox.presentation.screens.radioplaylist;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RadioPlaylistFragmentFactory implements Provider<RadioPlaylistDialogFragment> {
  private final RadioPlaylistDialogFactory.RadioPlaylistBuilder module;

  private final Provider<RadioPlaylistViewModel> presenterProvider;

  public RadioPlaylistFragmentFactory(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder module,
      Provider<RadioPlaylistViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException with the quoted message when the module's createFragment returns
   * null.
   */
  public static RadioPlaylistDialogFragment provideFragment(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder instance,
      RadioPlaylistViewModel viewModel) {
    return Preconditions
        .checkNotNull(
            instance.createFragment(viewModel),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioPlaylistFragmentFactory create(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder module,
      Provider<RadioPlaylistViewModel> presenterProvider) {
    return new RadioPlaylistFragmentFactory(module, presenterProvider);
  }

  /**
   * Pulls a view model on each call; sharing depends on the provider passed in, which
   * RadioPlaylistComponent wraps in DoubleCheck.
   */
  public static RadioPlaylistDialogFragment provideFragmentFromProvider(
      RadioPlaylistDialogFactory.RadioPlaylistBuilder instance,
      Provider<RadioPlaylistViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }

  @Override
  public RadioPlaylistDialogFragment get() {
    return provideFragmentFromProvider(module, presenterProvider);
  }
}
