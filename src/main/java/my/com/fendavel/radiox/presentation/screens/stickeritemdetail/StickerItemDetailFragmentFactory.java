/*
 * Produces a StickerItemDetailFragment. get() asks the view model provider for a view model,
 * passes it to the module's createFragmentWithViewModel, and throws NullPointerException if that
 * returns null. No result is kept, so every get() requests a view model and calls the module
 * again. DaggerStickerItemDetailComponent adds caching by wrapping this factory in DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail;

import dagger.internal.Preconditions;

public final class StickerItemDetailFragmentFactory implements javax.inject.Provider<StickerItemDetailFragment> {
    private final StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule;
    private final javax.inject.Provider<StickerItemDetailViewModel> viewModelProvider;

    public StickerItemDetailFragmentFactory(StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule, javax.inject.Provider<StickerItemDetailViewModel> viewModelProvider) {
        this.stickerItemDetailModule = stickerItemDetailModule;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public StickerItemDetailFragment get() {
        return proxyProvideStickerItemDetailFragment(this.stickerItemDetailModule, this.viewModelProvider);
    }

    public static StickerItemDetailFragmentFactory create(StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule, javax.inject.Provider<StickerItemDetailViewModel> viewModelProvider) {
        return new StickerItemDetailFragmentFactory(stickerItemDetailModule, viewModelProvider);
    }

    /**
     * The view model is resolved first, so an exception from the view model chain prevents
     * createFragmentWithViewModel from running.
     */
    public static StickerItemDetailFragment proxyProvideStickerItemDetailFragment(StickerItemDetailScreen.StickerItemDetailModule instance, javax.inject.Provider<StickerItemDetailViewModel> viewModelProvider) {
        return provideStickerItemDetailFragment(instance, viewModelProvider.get());
    }

    /**
     * This method can be called directly with an already-built view model, bypassing any provider,
     * and still enforces a non-null result.
     */
    public static StickerItemDetailFragment provideStickerItemDetailFragment(StickerItemDetailScreen.StickerItemDetailModule instance, StickerItemDetailViewModel viewModel) {
        return Preconditions.checkNotNull(instance.createFragmentWithViewModel(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
