/*
 * Produces an InboxViewModel from an InboxProviders module and three Providers. get() goes through
 * provideWithProviders, which resolves the scheduler, notification repository and notification
 * tracker in that order. It passes them to providePresenter, where module.createViewModel builds
 * the view model and a null result is rejected. No result is cached here; DaggerInboxComponent
 * wraps the factory in DoubleCheck.
 */
package my.com.fendavel.radiox.presentation.screens.inbox;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker;
import schedulers.SchedulerProvider;

public final class ProvideInboxPresenterFactory implements javax.inject.Provider<InboxViewModel>  {
    private final InboxFragmentModule.InboxProviders  module;

    /**
     * Despite its name, this supplies the SchedulerProvider that is passed first to
     * createViewModel.
     */
    private final javax.inject.Provider<SchedulerProvider> apiServiceProvider;

    private final javax.inject.Provider<NotificationRepository> notificationRepositoryProvider;

    /**
     * Supplies a NotificationTracker, passed third to createViewModel as analyticsTracker.
     */
    private final javax.inject.Provider<NotificationTracker> analyticsProvider;

    public ProvideInboxPresenterFactory(InboxFragmentModule.InboxProviders module,
                                        javax.inject.Provider<SchedulerProvider> apiServiceProvider,
                                        javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
                                        javax.inject.Provider<NotificationTracker> analyticsProvider) {
        // Only stores the references, and no provider runs until get().
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ProvideInboxPresenterFactory create(InboxFragmentModule.InboxProviders module,
                                                      javax.inject.Provider<SchedulerProvider> apiServiceProvider,
                                                      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
                                                      javax.inject.Provider<NotificationTracker> analyticsProvider) {
        return new ProvideInboxPresenterFactory(module,
                apiServiceProvider,
                notificationRepositoryProvider,
                analyticsProvider);
    }

    @Override
    public InboxViewModel get() {
        return provideWithProviders(module,
                apiServiceProvider,
                notificationRepositoryProvider,
                analyticsProvider);
    }

    public static InboxViewModel provideWithProviders(InboxFragmentModule.InboxProviders module,
                                                      javax.inject.Provider<SchedulerProvider> apiServiceProvider,
                                                      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
                                                      javax.inject.Provider<NotificationTracker> analyticsProvider) {
        // Arguments are evaluated left to right, so a failing notification repository lookup stops
        // before the tracker is fetched.
        return providePresenter(module,
                apiServiceProvider.get(),
                notificationRepositoryProvider.get(),
                analyticsProvider.get());
    }

    public static InboxViewModel providePresenter(InboxFragmentModule.InboxProviders module,
                                                  SchedulerProvider apiService,
                                                  NotificationRepository repository,
                                                  NotificationTracker analyticsTracker) {
        // Only the returned view model is checked. A null becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.createViewModel(
                        apiService,
                        repository,
                        analyticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
