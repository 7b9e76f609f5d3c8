/*
 * Supplies the sticker-share view model by calling the module's createViewModel with a
 * SchedulerProvider read from the given provider. get passes the stored module and provider to
 * provideViewModelFromProvider, which reads the scheduler source and hands it to provideViewModel.
 * Nothing is cached here, so each get reads the scheduler source and calls createViewModel again.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class StickerShareViewModelProvider implements Provider<StickerShareViewModel> {
  private final StickerShareDialogBuilder.StickerShareModule module;

  private final Provider<SchedulerProvider> contextProvider;

  public StickerShareViewModelProvider(
      StickerShareDialogBuilder.StickerShareModule module, Provider<SchedulerProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StickerShareViewModel provideViewModel(StickerShareDialogBuilder.StickerShareModule module, SchedulerProvider context) {
    // A null from createViewModel throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(module.createViewModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StickerShareViewModelProvider create(
      StickerShareDialogBuilder.StickerShareModule module, Provider<SchedulerProvider> contextProvider) {
    return new StickerShareViewModelProvider(module, contextProvider);
  }

  public static StickerShareViewModel provideViewModelFromProvider(StickerShareDialogBuilder.StickerShareModule instance, Provider<SchedulerProvider> contextProvider) {
    return provideViewModel(instance, contextProvider.get());
  }

  @Override
  public StickerShareViewModel get() {
    return provideViewModelFromProvider(module, contextProvider);
  }
}
