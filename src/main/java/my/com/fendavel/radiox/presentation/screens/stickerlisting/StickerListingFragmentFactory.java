/*
 * Builds the sticker listing fragment by taking a StickerListingViewModel from the given provider
 * and passing it to the module's createFragment. The component obtains an instance through
 * create() and wraps it in DoubleCheck. A direct get() on this factory asks the provider and
 * createFragment again each time.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingBuilder.StickerListingModule;

public final class StickerListingFragmentFactory implements javax.inject.Provider {
	private final StickerListingModule stickerListingModule;

	private final javax.inject.Provider<StickerListingViewModel> stickerListingPresenterProvider;

	public StickerListingFragmentFactory(
		StickerListingModule stickerListingModule,
		javax.inject.Provider<StickerListingViewModel> stickerListingPresenterProvider
	) {

		this.stickerListingModule = stickerListingModule;
		this.stickerListingPresenterProvider = stickerListingPresenterProvider;
	}

	public static StickerListingFragment provideStickerListingFragment(
		StickerListingModule instance, StickerListingViewModel presenter
	) {

		// A null from createFragment becomes a NullPointerException carrying this message.
		return Preconditions.checkNotNull(
			instance.createFragment(presenter),
			"Cannot return null from a non-@Nullable @Provides method"
		);
	}

	public static StickerListingFragmentFactory create(
		StickerListingModule stickerListingModule,
		javax.inject.Provider<StickerListingViewModel> stickerListingPresenterProvider
	) {

		return new StickerListingFragmentFactory(stickerListingModule, stickerListingPresenterProvider);
	}

	public static StickerListingFragment provideStickerListingFragmentFromProvider(
		StickerListingModule instance,
		javax.inject.Provider<StickerListingViewModel> presenterProvider
	) {

		// The view model is fetched first, so a failure there stops before createFragment is
		// reached.
		return provideStickerListingFragment(instance, presenterProvider.get());
	}

	@Override
	public StickerListingFragment get() {
		return provideStickerListingFragmentFromProvider(stickerListingModule, stickerListingPresenterProvider);
	}
}
