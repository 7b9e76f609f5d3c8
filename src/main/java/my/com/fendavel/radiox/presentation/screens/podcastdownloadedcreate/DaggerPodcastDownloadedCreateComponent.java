/*
 * Wires the screen that creates a downloaded-podcast entry. Five adapters each read one dependency
 * from an AppComponent: SchedulerProvider, PodcastRepository, NotificationRepository,
 * LibraryTracker and ConfigRepository. The module turns those five into a
 * PodcastDownloadedCreateViewModel and then builds the fragment around it. getFragment pulls the
 * fragment, which pulls the view model, which pulls all five adapters. Only the AppComponent is
 * required, because build() supplies a default module. The view model and fragment are memoized
 * per component instance.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.repositories.podcast.PodcastRepository;
import my.com.fendavel.radiox.core.services.analytics.LibraryTracker;
import schedulers.SchedulerProvider;

public final class DaggerPodcastDownloadedCreateComponent implements PodcastDownloadedCreateBuilder.PodcastDownloadedCreateSubcomponent {
    /**
     * The five adapter fields are plain, uncached providers. Each get() calls through to the
     * AppComponent, and only presenterProvider reads them.
     */
    private SchedulerProviderProvider schedulerProviderProvider;

    private PodcastRepositoryProvider podcastRepositoryProvider;

    private NotificationRepositoryProvider notificationRepositoryProvider;

    private AnalyticsServiceProvider analyticsServiceProvider;

    private ConfigRepositoryProvider configRepositoryProvider;

    /**
     * Wrapped in DoubleCheck, so the five dependencies are fetched once when the first fragment is
     * built.
     */
    private Provider<PodcastDownloadedCreateViewModel> presenterProvider;

    /**
     * Cached fragment provider, also wrapped in DoubleCheck. getFragment always returns the
     * instance this provider created first.
     */
    private Provider<PodcastDownloadedCreateFragment> fragmentProvider;

    private DaggerPodcastDownloadedCreateComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Every adapter is built from the same AppComponent and holds no value of its own.
        // Creating them cannot fail, even though the AppComponent getters run later.
        this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
        this.podcastRepositoryProvider = new PodcastRepositoryProvider(builder.appComponent);
        this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.appComponent);
        this.analyticsServiceProvider = new AnalyticsServiceProvider(builder.appComponent);
        this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);
        // The five adapters must be assigned before this line, because create captures their
        // references. Their order here must match the factory's parameters: scheduler, podcast
        // repository, notification repository, tracker, config.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PodcastDownloadedCreatePresenterFactory.create(builder.componentModule,
                schedulerProviderProvider, podcastRepositoryProvider, notificationRepositoryProvider,
                analyticsServiceProvider, configRepositoryProvider));
        // Needs presenterProvider from the previous line. Placing this first would capture null
        // and fail on the first getFragment().
        this.fragmentProvider = dagger.internal.DoubleCheck.provider(PodcastDownloadedCreateFragmentFactory.create(builder.componentModule, presenterProvider));
    }

    @Override
    public PodcastDownloadedCreateFragment getFragment() {
        // The first call resolves all five AppComponent getters, then runs createViewModel and
        // createFragment. Later calls return the same fragment.
        return fragmentProvider.get();
    }

    private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
        private final AppComponent appComponent;

        ConfigRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigRepository get() {
            // A null from getConfigRepository() throws NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsServiceProvider implements Provider<LibraryTracker> {
        private final AppComponent appComponent;

        AnalyticsServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LibraryTracker get() {
            // Despite the class name, this adapter supplies a LibraryTracker read from
            // getLibraryTracker().
            return Preconditions.checkNotNull(appComponent.getLibraryTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
        private final AppComponent appComponent;

        NotificationRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NotificationRepository get() {
            // Like the other adapters, this rejects a null NotificationRepository from the
            // AppComponent.
            return Preconditions.checkNotNull(appComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PodcastRepositoryProvider implements Provider<PodcastRepository> {
        private final AppComponent appComponent;

        PodcastRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PodcastRepository get() {
            return Preconditions.checkNotNull(appComponent.getPodcastRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // Reads AppComponent.getProvider(), the same source the other two components use for
            // their SchedulerProvider.
            return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule componentModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public PodcastDownloadedCreateBuilder.PodcastDownloadedCreateSubcomponent build() {
            // The module has a default instance when none was given
            if (componentModule == null) {
                componentModule = new PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule();
            }
            // Only the AppComponent is mandatory. Omitting it throws IllegalStateException, while
            // omitting the module falls back to a module created with new.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPodcastDownloadedCreateComponent(this);
        }

        public Builder componentModule(PodcastDownloadedCreateBuilder.PodcastDownloadedCreateModule componentModule) {
            // An explicit null module is rejected here with NullPointerException rather than
            // silently replaced by the default.
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
