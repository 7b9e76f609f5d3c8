/*
 * Supplies the sticker-share dialog fragment by calling the module's createFragment with a view
 * model taken from the given provider. get routes through provideFragmentFromProvider, which
 * fetches the view model and passes it to provideFragment, and the static helpers work without an
 * instance. Nothing is cached here, so each get fetches a view model and calls createFragment
 * again.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StickerShareFragmentProvider implements Provider<StickerShareDialogFragment> {
  private final StickerShareDialogBuilder.StickerShareModule module;

  private final Provider<StickerShareViewModel> viewModelProvider;

  public StickerShareFragmentProvider(
      StickerShareDialogBuilder.StickerShareModule module, Provider<StickerShareViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static StickerShareDialogFragment provideFragment(StickerShareDialogBuilder.StickerShareModule instance, StickerShareViewModel viewModel) {
    // A null from createFragment throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.createFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StickerShareFragmentProvider create(
      StickerShareDialogBuilder.StickerShareModule module, Provider<StickerShareViewModel> viewModelProvider) {
    return new StickerShareFragmentProvider(module, viewModelProvider);
  }

  public static StickerShareDialogFragment provideFragmentFromProvider(StickerShareDialogBuilder.StickerShareModule instance, Provider<StickerShareViewModel> viewModelProvider) {
    return provideFragment(instance, viewModelProvider.get());
  }

  @Override
  public StickerShareDialogFragment get() {
    return provideFragmentFromProvider(module, viewModelProvider);
  }
}
