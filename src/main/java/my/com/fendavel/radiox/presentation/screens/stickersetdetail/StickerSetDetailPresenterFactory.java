/*
 * Constructs a StickerSetDetailViewModel through the module's provideViewModel, using five
 * dependencies held as providers. get() passes the stored module and providers to the static
 * FromProviders method. That method resolves each one and hands the objects to
 * provideStickerSetDetailPresenter for the module call and null check. The constructor and
 * create() only store references, so nothing is read until the first get().
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import my.com.fendavel.radiox.presentation.screens.stickersetdetail.StickerSetDetailScreen.StickerSetDetailModule;
import schedulers.SchedulerProvider;

public final class StickerSetDetailPresenterFactory implements javax.inject.Provider {
	private final StickerSetDetailModule stickerSetDetailModule;

	/**
	 * Supplies the SchedulerProvider, the first provideViewModel argument.
	 */
	private final javax.inject.Provider<SchedulerProvider> coreServiceProvider;

	/**
	 * Supplies the AnalyticsTracker, the second argument; the listing screen uses a
	 * GameFeedTracker in this position.
	 */
	private final javax.inject.Provider<AnalyticsTracker> analyticsCollectorProvider;

	private final javax.inject.Provider<UlmAuthRepository> authRepositoryProvider;

	private final javax.inject.Provider<StickerRepository> stickerRepositoryProvider;

	/**
	 * Holds the StickerTracker supplier, which feeds the fifth provideViewModel argument.
	 */
	private final javax.inject.Provider<StickerTracker> analyticsTrackerProvider;

	/**
	 * Keeps all six references as given; nothing is read from them until get().
	 */
	public StickerSetDetailPresenterFactory(
		StickerSetDetailModule stickerSetDetailModule,
		javax.inject.Provider<SchedulerProvider> coreServiceProvider,
		javax.inject.Provider<AnalyticsTracker> analyticsCollectorProvider,
		javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
		javax.inject.Provider<StickerRepository> stickerRepositoryProvider,
		javax.inject.Provider<StickerTracker> analyticsTrackerProvider
	) {

		this.stickerSetDetailModule = stickerSetDetailModule;
		this.coreServiceProvider = coreServiceProvider;
		this.analyticsCollectorProvider = analyticsCollectorProvider;
		this.authRepositoryProvider = authRepositoryProvider;
		this.stickerRepositoryProvider = stickerRepositoryProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	/**
	 * Works on any module and providers passed in, not only the stored ones; in this code, get()
	 * is its one caller.
	 */
	public static StickerSetDetailViewModel provideStickerSetDetailPresenterFromProviders(
		StickerSetDetailScreen.StickerSetDetailModule instance,
		javax.inject.Provider<SchedulerProvider> coreServiceProvider,
		javax.inject.Provider<AnalyticsTracker> analyticsCollectorProvider,
		javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
		javax.inject.Provider<StickerRepository> stickerRepositoryProvider,
		javax.inject.Provider<StickerTracker> analyticsTrackerProvider
	) {

		// Providers are read left to right, so an exception from one stops the later ones and
		// provideViewModel is never reached. For example, a failing auth repository provider
		// leaves the sticker repository and sticker tracker unread.
		return provideStickerSetDetailPresenter(
			instance,
			coreServiceProvider.get(),
			analyticsCollectorProvider.get(),
			authRepositoryProvider.get(),
			stickerRepositoryProvider.get(),
			analyticsTrackerProvider.get()
		);
	}

	/**
	 * Arguments must follow provideViewModel's order: schedulers, analytics tracker, auth
	 * repository, sticker repository, sticker tracker. The repositories come in the reverse of the
	 * listing screen's order, so copying between the two needs care.
	 */
	public static StickerSetDetailViewModel provideStickerSetDetailPresenter(
		StickerSetDetailScreen.StickerSetDetailModule instance,
		SchedulerProvider coreService,
		AnalyticsTracker analyticsCollector,
		UlmAuthRepository authRepository,
		StickerRepository stickerRepository,
		StickerTracker stickerTracker
	) {

		// A null from provideViewModel is turned into a NullPointerException with this message
		// rather than being passed to the fragment.
		return Preconditions.checkNotNull(
			instance.provideViewModel(coreService, analyticsCollector, authRepository, stickerRepository, stickerTracker),
			"Cannot return null from a non-@Nullable @Provides method"
		);
	}

	/**
	 * Does no null checks. A null module throws NullPointerException only when get() reaches
	 * provideViewModel, after all five suppliers have been read.
	 */
	public static StickerSetDetailPresenterFactory create(
		StickerSetDetailModule stickerSetDetailModule,
		javax.inject.Provider<SchedulerProvider> coreServiceProvider,
		javax.inject.Provider<AnalyticsTracker> analyticsCollectorProvider,
		javax.inject.Provider<UlmAuthRepository> authRepositoryProvider,
		javax.inject.Provider<StickerRepository> stickerRepositoryProvider,
		javax.inject.Provider<StickerTracker> analyticsTrackerProvider
	) {

		return new StickerSetDetailPresenterFactory(
			stickerSetDetailModule,
			coreServiceProvider,
			analyticsCollectorProvider,
			authRepositoryProvider,
			stickerRepositoryProvider,
			analyticsTrackerProvider
		);
	}

	/**
	 * Each call resolves all five dependencies and builds a new view model through the module. The
	 * component's DoubleCheck is what limits it to one per component.
	 */
	@Override
	public StickerSetDetailViewModel get() {
		return provideStickerSetDetailPresenterFromProviders(
			stickerSetDetailModule,
			coreServiceProvider,
			analyticsCollectorProvider,
			authRepositoryProvider,
			stickerRepositoryProvider,
			analyticsTrackerProvider
		);
	}
}
