/*
 * Builds an InboxFragment and its InboxViewModel from an InboxProviders module and an AppComponent
 * set on a Builder. initialize wraps three AppComponent getters in Providers and passes them to
 * ProvideInboxPresenterFactory. It then passes the cached presenter provider on to
 * ProvideInboxFragmentFactory. Lookups wait for the first getFragment call, and DoubleCheck makes
 * each component instance return one view model and one fragment.
 */
package my.com.fendavel.radiox.presentation.screens.inbox;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository;
import my.com.fendavel.radiox.core.services.analytics.NotificationTracker;
import schedulers.SchedulerProvider;

/**
 * Instances exist only through Builder.build, and each keeps its own cached view model and
 * fragment.
 */
public final class DaggerInboxComponent implements InboxFragmentModule.InboxFragmentComponent {
    private SchedulerProviderProvider schedulerProviderProvider;

    private NotificationRepositoryProvider notificationRepositoryProvider;

    /**
     * Despite its name, this supplies a NotificationTracker, read from
     * AppComponent.getNotificationTracker.
     */
    private AnalyticsProvider analyticsProvider;

    /**
     * Cached by DoubleCheck, so createViewModel runs once per component.
     */
    private javax.inject.Provider<InboxViewModel> presenterProvider;

    private javax.inject.Provider<InboxFragment> fragmentProvider;

    private DaggerInboxComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.schedulerProviderProvider = new SchedulerProviderProvider(Builder.getAppComponent(builder));
        this.notificationRepositoryProvider = new NotificationRepositoryProvider(Builder.getAppComponent(builder));
        this.analyticsProvider = new AnalyticsProvider(Builder.getAppComponent(builder));

        // Must come after the three provider fields are set, since their current values are
        // captured. The fragment provider below in turn needs this one to be set first.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ProvideInboxPresenterFactory.create(Builder.getInboxModule(builder),
                schedulerProviderProvider,
                notificationRepositoryProvider,
                analyticsProvider));

        this.fragmentProvider = dagger.internal.DoubleCheck.provider(ProvideInboxFragmentFactory.create(Builder.getInboxModule(builder), presenterProvider));
    }

    @Override
    public InboxFragment getFragment() {
        // The first call fetches the scheduler, notification repository and notification tracker,
        // then calls createViewModel and createFragment. Later calls return the cached fragment.
        return fragmentProvider.get();
    }

    /**
     * Needs both an InboxProviders, set through inboxModule, and an AppComponent. A null passed to
     * either setter throws NullPointerException at once.
     */
    public static final class Builder {
        private InboxFragmentModule.InboxProviders inboxModule;

        private AppComponent appComponent;

        private Builder() {

        }

        public InboxFragmentModule.InboxFragmentComponent build() {
            // Throws IllegalStateException naming the missing type if a setter was never called.
            Preconditions.checkBuilderRequirement(inboxModule, InboxFragmentModule.InboxProviders.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerInboxComponent(this);
        }

        static InboxFragmentModule.InboxProviders getInboxModule(Builder builder) {
            return builder.inboxModule;
        }

        static AppComponent getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        public Builder inboxModule(InboxFragmentModule.InboxProviders inboxModule) {
            this.inboxModule = Preconditions.checkNotNull(inboxModule);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Has no cache and calls getProvider on every get(). A null result becomes a
     * NullPointerException with the message below.
     */
    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent component;

        SchedulerProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.getProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, reading getNotificationRepository.
     */
    private static class NotificationRepositoryProvider implements javax.inject.Provider<NotificationRepository> {
        private final AppComponent component;

        NotificationRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public NotificationRepository get() {
            return Preconditions.checkNotNull(component.getNotificationRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsProvider implements javax.inject.Provider<NotificationTracker> {
        private final AppComponent component;

        AnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public NotificationTracker get() {
            return Preconditions.checkNotNull(component.getNotificationTracker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
