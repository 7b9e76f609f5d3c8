/*
 * Makes a StickerSetDetailFragment by resolving a StickerSetDetailViewModel from the stored
 * provider and giving it to the module's provideFragment. The component builds an instance with
 * create() and wraps it in DoubleCheck. get() delegates to the static FromProvider method, which
 * in turn calls the static method that performs the null check.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailScreen.StickerSetDetailModule;

public final class StickerSetDetailFragmentFactory implements javax.inject.Provider {
	private final StickerSetDetailModule stickerSetDetailModule;

	private final javax.inject.Provider<StickerSetDetailViewModel> stickerSetDetailPresenterProvider;

	/**
	 * Stores both arguments as given. Neither is checked for null, so a null surfaces only when
	 * get() runs.
	 */
	public StickerSetDetailFragmentFactory(
		StickerSetDetailModule stickerSetDetailModule,
		javax.inject.Provider<StickerSetDetailViewModel> stickerSetDetailPresenterProvider
	) {

		this.stickerSetDetailModule = stickerSetDetailModule;
		this.stickerSetDetailPresenterProvider = stickerSetDetailPresenterProvider;
	}

	public static StickerSetDetailFragment provideStickerSetDetailFragment(
		StickerSetDetailScreen.StickerSetDetailModule instance, StickerSetDetailViewModel presenter
	) {

		// A null from provideFragment throws NullPointerException with this message.
		return Preconditions.checkNotNull(
			instance.provideFragment(presenter),
			"Cannot return null from a non-@Nullable @Provides method"
		);
	}

	/**
	 * Equivalent to the public constructor; this is the form the component uses.
	 */
	public static StickerSetDetailFragmentFactory create(
		StickerSetDetailModule stickerSetDetailModule,
		javax.inject.Provider<StickerSetDetailViewModel> stickerSetDetailPresenterProvider
	) {

		return new StickerSetDetailFragmentFactory(stickerSetDetailModule, stickerSetDetailPresenterProvider);
	}

	public static StickerSetDetailFragment provideStickerSetDetailFragmentFromProvider(
		StickerSetDetailScreen.StickerSetDetailModule instance,
		javax.inject.Provider<StickerSetDetailViewModel> presenterProvider
	) {

		// The view model is resolved before provideFragment runs. If it throws, the module is never
		// asked for a fragment.
		return provideStickerSetDetailFragment(instance, presenterProvider.get());
	}

	/**
	 * Asks the provider and the module again on every call; caching is left to the component's
	 * DoubleCheck.
	 */
	@Override
	public StickerSetDetailFragment get() {
		return provideStickerSetDetailFragmentFromProvider(stickerSetDetailModule, stickerSetDetailPresenterProvider);
	}
}
