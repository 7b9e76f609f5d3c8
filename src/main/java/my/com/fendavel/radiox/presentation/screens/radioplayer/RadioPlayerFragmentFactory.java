/*
 * Supplies the radio player fragment by taking a view model from the given provider and passing it
 * to the module's provideFragment, with a null result rejected. get uses the stored module and
 * provider; the static helpers run the same steps for callers holding their own instances.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RadioPlayerFragmentFactory implements Provider<RadioPlayerFragment> {
  private final RadioPlayerScreenBuilder.RadioPlayerModule module;

  private final Provider<RadioPlayerViewModel> presenterProvider;

  /**
   * Stores both references without null checks, so a null module fails only on the first get.
   */
  public RadioPlayerFragmentFactory(
      RadioPlayerScreenBuilder.RadioPlayerModule module,
      Provider<RadioPlayerViewModel> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Throws NullPointerException with the message below if the module's provideFragment returns
   * null.
   */
  public static RadioPlayerFragment provideFragment(
      RadioPlayerScreenBuilder.RadioPlayerModule instance, RadioPlayerViewModel viewModel) {
    return Preconditions
        .checkNotNull(
            instance.provideFragment(viewModel),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RadioPlayerFragmentFactory create(
      RadioPlayerScreenBuilder.RadioPlayerModule module,
      Provider<RadioPlayerViewModel> presenterProvider) {
    return new RadioPlayerFragmentFactory(module, presenterProvider);
  }

  /**
   * Pulls a view model on each call; whether it is shared depends on the provider passed in, which
   * RadioPlayerComponent wraps in DoubleCheck.
   */
  public static RadioPlayerFragment provideFragmentFromProvider(
      RadioPlayerScreenBuilder.RadioPlayerModule instance,
      Provider<RadioPlayerViewModel> presenterProvider) {
    return provideFragment(instance, presenterProvider.get());
  }

  @Override
  public RadioPlayerFragment get() {
    return provideFragmentFromProvider(module, presenterProvider);
  }
}
