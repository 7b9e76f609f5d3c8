/*
 * Builds a StickerListingViewModel by reading five dependencies from their providers and handing
 * them to the module's createViewModel. get() forwards the stored module and providers to the
 * static FromProviders method. That method calls each provider's get() in turn, then the static
 * provide method, which makes the module call and the null check. provideStickerListingPresenter
 * can also be called directly with objects that are already resolved.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingBuilder.StickerListingModule;
import schedulers.SchedulerProvider;

public final class StickerListingPresenterFactory implements javax.inject.Provider {
	private final StickerListingModule stickerListingModule;

	/**
	 * Supplies the SchedulerProvider passed as the first createViewModel argument.
	 */
	private final javax.inject.Provider<SchedulerProvider> coreServiceProvider;

	/**
	 * Supplies the GameFeedTracker passed as the second argument.
	 */
	private final javax.inject.Provider<GameFeedTracker> analyticsServiceProvider;

	private final javax.inject.Provider<StickerRepository> stickerRepositoryProvider;

	private final javax.inject.Provider<UlmAuthRepository> authRepositoryProvider;

	private final javax.inject.Provider<StickerTracker> analyticsTrackerProvider;

	public StickerListingPresenterFactory(
		StickerListingModule stickerListingModule,
		javax.inject.Provider<SchedulerProvider> coreServiceProvider,
		javax.inject.Provider<GameFeedTracker> analyticsServiceProvider,
		javax.inject.Provider<StickerRepository> stickerRepositoryProvider,
		javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
		javax.inject.Provider<StickerTracker> analyticsTrackerProvider
	) {

		this.stickerListingModule = stickerListingModule;
		this.coreServiceProvider = coreServiceProvider;
		this.analyticsServiceProvider = analyticsServiceProvider;
		this.stickerRepositoryProvider = stickerRepositoryProvider;
		this.authRepositoryProvider = authRepositoryProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public static StickerListingViewModel provideStickerListingPresenterFromProviders(
		StickerListingModule instance,
		javax.inject.Provider<SchedulerProvider> coreServiceProvider,
		javax.inject.Provider<GameFeedTracker> analyticsServiceProvider,
		javax.inject.Provider<StickerRepository> stickerRepositoryProvider,
		javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
		javax.inject.Provider<StickerTracker> analyticsTrackerProvider
	) {

		// Providers are read in argument order: schedulers, game feed tracker, sticker repository,
		// auth repository, sticker tracker. If one throws, the later ones are not read and the
		// module is never called.
		return provideStickerListingPresenter(
			instance,
			coreServiceProvider.get(),
			analyticsServiceProvider.get(),
			stickerRepositoryProvider.get(),
			authRepositoryProvider.get(),
			analyticsTrackerProvider.get()
		);
	}

	/**
	 * Takes dependencies that are already resolved and only adds the null check; the module's
	 * createViewModel decides which view model is built from them.
	 */
	public static StickerListingViewModel provideStickerListingPresenter(
		StickerListingModule instance,
		SchedulerProvider coreService,
		GameFeedTracker analyticsService,
		StickerRepository stickerRepository,
		UlmAuthRepository authRepository,
		StickerTracker stickerTracker
	) {

		// A null view model from createViewModel throws NullPointerException with this message.
		return Preconditions.checkNotNull(
			instance.createViewModel(coreService, analyticsService, stickerRepository, authRepository, stickerTracker),
			"Cannot return null from a non-@Nullable @Provides method"
		);
	}

	/**
	 * Stores the arguments without null checks. A null provider surfaces as NullPointerException
	 * on the first get(), and a null module only after all five providers have been read.
	 */
	public static StickerListingPresenterFactory create(
		StickerListingModule stickerListingModule,
		javax.inject.Provider<SchedulerProvider> coreServiceProvider,
		javax.inject.Provider<GameFeedTracker> analyticsServiceProvider,
		javax.inject.Provider<StickerRepository> stickerRepositoryProvider,
		javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
		javax.inject.Provider<StickerTracker> analyticsTrackerProvider
	) {

		return new StickerListingPresenterFactory(
			stickerListingModule,
			coreServiceProvider,
			analyticsServiceProvider,
			stickerRepositoryProvider,
			authRepositoryProvider,
			analyticsTrackerProvider
		);
	}

	/**
	 * Each call reads every provider again and calls createViewModel again; nothing is cached
	 * here. Caching is left to the DoubleCheck the component wraps around this factory.
	 */
	@Override
	public StickerListingViewModel get() {
		return provideStickerListingPresenterFromProviders(
			stickerListingModule,
			coreServiceProvider,
			analyticsServiceProvider,
			stickerRepositoryProvider,
			authRepositoryProvider,
			analyticsTrackerProvider
		);
	}
}
