/*
 * Provider for PodcastDownloadedCreateViewModel. It holds one module and five dependency
 * providers: SchedulerProvider, PodcastRepository, NotificationRepository, LibraryTracker and
 * ConfigRepository. get() delegates to the overload taking providers. That overload resolves each
 * dependency once and passes them to the overload taking ready instances. The last overload calls
 * the module's createViewModel and rejects a null result. The five values travel in one fixed
 * order through every overload, create and the constructor, so any new dependency must be added at
 * the same position in each.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class PodcastDownloadedCreatePresenterFactory implements Provider {
    private final PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<PodcastRepository> podcastRepositoryProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    /**
     * Holds a LibraryTracker, not a type named after analytics. In the component it is fed by the
     * adapter that reads getLibraryTracker().
     */
    private final Provider<LibraryTracker> analyticsServiceProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;

    public PodcastDownloadedCreatePresenterFactory(PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<PodcastRepository> podcastRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<LibraryTracker> analyticsServiceProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        this.module = module;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.podcastRepositoryProvider = podcastRepositoryProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    public static PodcastDownloadedCreateViewModel providePodcastDownloadedCreatePresenter(
            PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<PodcastRepository> podcastRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<LibraryTracker> analyticsServiceProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        // The dependencies are resolved left to right: scheduler, podcast repository, notification
        // repository, tracker, config. If any get() throws, the later ones are never read and no
        // view model is built.
        return providePodcastDownloadedCreatePresenter(module, schedulerProviderProvider.get(),
                podcastRepositoryProvider.get(), notificationRepositoryProvider.get(),
                analyticsServiceProvider.get(), configRepositoryProvider.get());
    }

    public static PodcastDownloadedCreateViewModel providePodcastDownloadedCreatePresenter(
            PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module,
            SchedulerProvider schedulerProvider,
            PodcastRepository podcastRepository,
            NotificationRepository notificationRepository,
            LibraryTracker analyticsService,
            ConfigRepository configRepository) {
        // If createViewModel returns null, this throws NullPointerException with this message. The
        // five arguments are forwarded unchanged and in the order they arrived.
        return Preconditions.checkNotNull(module.createViewModel(schedulerProvider, podcastRepository,
                notificationRepository, analyticsService, configRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PodcastDownloadedCreatePresenterFactory create(
            PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule module,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<PodcastRepository> podcastRepositoryProvider,
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<LibraryTracker> analyticsServiceProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        // Only stores the references and calls no provider, so the dependencies are not touched
        // until get() runs.
        return new PodcastDownloadedCreatePresenterFactory(module, schedulerProviderProvider, podcastRepositoryProvider,
                notificationRepositoryProvider, analyticsServiceProvider, configRepositoryProvider);
    }

    @Override
    public PodcastDownloadedCreateViewModel get() {
        // No caching happens here. Each call resolves all five providers again and builds a new
        // view model, and single-instance behaviour comes from the component's DoubleCheck
        // wrapper.
        return providePodcastDownloadedCreatePresenter(module, schedulerProviderProvider, podcastRepositoryProvider,
                notificationRepositoryProvider, analyticsServiceProvider, configRepositoryProvider);
    }
}
