/*
 * Builds a StickerItemDetailViewModel by taking one value from each of five providers and passing
 * them, with the stored module, to its provideViewModel method. A null result is rejected with a
 * NullPointerException. get() delegates to proxyProvideStickerItemDetailViewModel, which resolves
 * the providers, and that delegates to provideStickerItemDetailViewModel, which calls the module.
 * Nothing is cached here; DaggerStickerItemDetailComponent wraps this factory in DoubleCheck so
 * the view model is made once per component.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.core.services.analytics.StickerTracker;
import schedulers.SchedulerProvider;

public final class StickerItemDetailViewModelFactory implements javax.inject.Provider<StickerItemDetailViewModel> {
    private final StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule;
    /**
     * This provider supplies the SchedulerProvider, which is passed first to provideViewModel.
     */
    private final javax.inject.Provider<SchedulerProvider> apiClientProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider;
    private final javax.inject.Provider<StickerRepository> stickerRepositoryProvider;
    private final javax.inject.Provider<UlmAuthRepository> authRepositoryProvider;
    /**
     * This provider supplies the StickerTracker, which is passed last to provideViewModel.
     */
    private final javax.inject.Provider<StickerTracker> screenTrackerProvider;

    /**
     * Arguments are stored without null checks, so a null provider only fails when get()
     * dereferences it.
     */
    public StickerItemDetailViewModelFactory(StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule, javax.inject.Provider<SchedulerProvider> apiClientProvider, javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider, javax.inject.Provider<StickerRepository> stickerRepositoryProvider, javax.inject.Provider<UlmAuthRepository> authRepositoryProvider, javax.inject.Provider<StickerTracker> screenTrackerProvider) {
        this.stickerItemDetailModule = stickerItemDetailModule;
        this.apiClientProvider = apiClientProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.stickerRepositoryProvider = stickerRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.screenTrackerProvider = screenTrackerProvider;
    }

    @Override
    public StickerItemDetailViewModel get() {
        return proxyProvideStickerItemDetailViewModel(this.stickerItemDetailModule, this.apiClientProvider, this.analyticsServiceProvider, this.stickerRepositoryProvider, this.authRepositoryProvider, this.screenTrackerProvider);
    }

    public static StickerItemDetailViewModelFactory create(StickerItemDetailScreen.StickerItemDetailModule stickerItemDetailModule, javax.inject.Provider<SchedulerProvider> apiClientProvider, javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider, javax.inject.Provider<StickerRepository> stickerRepositoryProvider, javax.inject.Provider<UlmAuthRepository> authRepositoryProvider, javax.inject.Provider<StickerTracker> screenTrackerProvider) {
        return new StickerItemDetailViewModelFactory(stickerItemDetailModule, apiClientProvider, analyticsServiceProvider, stickerRepositoryProvider, authRepositoryProvider, screenTrackerProvider);
    }

    /**
     * Arguments are evaluated left to right, so the providers are queried in parameter order. An
     * exception from one stops the remaining queries and the module call.
     */
    public static StickerItemDetailViewModel proxyProvideStickerItemDetailViewModel(StickerItemDetailScreen.StickerItemDetailModule instance, javax.inject.Provider<SchedulerProvider> apiClientProvider, javax.inject.Provider<AnalyticsTracker> analyticsServiceProvider, javax.inject.Provider<StickerRepository> stickerRepositoryProvider, javax.inject.Provider<UlmAuthRepository> authRepositoryProvider, javax.inject.Provider<StickerTracker> screenTrackerProvider) {
        return provideStickerItemDetailViewModel(instance, apiClientProvider.get(), analyticsServiceProvider.get(), stickerRepositoryProvider.get(), authRepositoryProvider.get(), screenTrackerProvider.get());
    }

    /**
     * This method takes resolved values, so it can be called without providers. The module decides
     * what is built; this method only forwards the five values in this order and enforces a
     * non-null result.
     */
    public static StickerItemDetailViewModel provideStickerItemDetailViewModel(StickerItemDetailScreen.StickerItemDetailModule instance, SchedulerProvider schedulerProvider, AnalyticsTracker analyticsTracker, StickerRepository stickerRepository, UlmAuthRepository authRepository, StickerTracker screenTracker) {
        return Preconditions.checkNotNull(instance.provideViewModel(schedulerProvider, analyticsTracker, stickerRepository, authRepository, screenTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
