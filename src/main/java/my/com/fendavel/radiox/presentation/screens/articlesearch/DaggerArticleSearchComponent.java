/*
 * Builds the article search screen's object graph from an ArticleSearchModule and an AppComponent
 * supplied through ArticleSearchComponentBuilder. Four adapters each read one service from the
 * shared AppComponent: the SchedulerProvider, SearchRepository, ConfigRepository and FeedTracker.
 * They feed the presenter factory, whose contract then feeds the fragment factory. DoubleCheck
 * wraps both factories, so each component holds at most one contract and one fragment, created on
 * the first getFragment call.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import schedulers.SchedulerProvider;

public final class DaggerArticleSearchComponent implements ArticleSearchFragmentProvider.ArticleSearchComponent {
    private javax.inject.Provider<ArticleSearchFragment> fragmentProvider;

    private javax.inject.Provider<ArticleSearchContract> presenterProvider;

    private ArticleSearchSchedulerProviderProvider schedulerProviderProvider;

    private ArticleSearchRepositoryProvider searchRepositoryProvider;

    private ArticleSearchConfigProvider configProvider;

    private ArticleSearchAnalyticsProvider analyticsProvider;

    /**
     * Private; only build creates instances, after confirming that the module and the AppComponent
     * are set.
     */
    private DaggerArticleSearchComponent(ArticleSearchComponentBuilder builder) {

        initialize(builder);
    }

    public static ArticleSearchComponentBuilder builder() {
        return new ArticleSearchComponentBuilder();
    }

    /**
     * The four adapters must exist before the presenter factory is created, and presenterProvider
     * must exist before the fragment factory, because create captures the current field values.
     * The adapters themselves can be built in any order.
     */
    private void initialize(final ArticleSearchComponentBuilder builder) {
        this.schedulerProviderProvider = new ArticleSearchSchedulerProviderProvider(builder.getComponent());
        this.searchRepositoryProvider =
                new ArticleSearchRepositoryProvider(builder.getComponent());
        this.configProvider = new ArticleSearchConfigProvider(builder.getComponent());
        this.analyticsProvider = new ArticleSearchAnalyticsProvider(builder.getComponent());
        // Each adapter goes to the create parameter of its own type, so the compiler rejects a
        // swapped pair.
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        ArticleSearchPresenterFactory.create(
                                builder.getModule(),
                                schedulerProviderProvider,
                                searchRepositoryProvider,
                                configProvider,
                                analyticsProvider));
        // Example: calling getFragment twice runs the fragment factory once and the presenter
        // factory once, so each of the four AppComponent methods is read once.
        this.fragmentProvider =
                dagger.internal.DoubleCheck.provider(ArticleSearchFragmentFactory.create(builder.getModule(), presenterProvider));
    }

    @Override
    public ArticleSearchFragment getFragment() {
        return fragmentProvider.get();
    }

    public static final class ArticleSearchComponentBuilder {
        private ArticleSearchFragmentProvider.ArticleSearchModule module;

        private AppComponent component;

        private ArticleSearchComponentBuilder() {
        }

        public ArticleSearchFragmentProvider.ArticleSearchComponent build() {
            // Fails with IllegalStateException naming the missing type if setModule or
            // setComponent was never called.
            Preconditions.checkBuilderRequirement(module, ArticleSearchFragmentProvider.ArticleSearchModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerArticleSearchComponent(this);
        }

        /**
         * Package-private accessor that initialize reads while the component is being constructed.
         */
        ArticleSearchFragmentProvider.ArticleSearchModule getModule() {
            return this.module;
        }

        AppComponent getComponent() {
            return this.component;
        }

        /**
         * Rejects null at once with NullPointerException and returns this builder so calls can be
         * chained.
         */
        public ArticleSearchComponentBuilder setModule(ArticleSearchFragmentProvider.ArticleSearchModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ArticleSearchComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Each adapter stores the AppComponent and reads one of its methods on every get, without
     * caching; the caching comes from the DoubleCheck around the presenter factory.
     */
    private static class ArticleSearchAnalyticsProvider implements javax.inject.Provider<FeedTracker> {
        private final AppComponent component;

        ArticleSearchAnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public FeedTracker get() {
            // The FeedTracker is read from getFeedTracker. A null result throws
            // NullPointerException on every call that gets one.
            return Preconditions.checkNotNull(component.getFeedTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ArticleSearchConfigProvider implements javax.inject.Provider<ConfigRepository> {
        private final AppComponent component;

        ArticleSearchConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ConfigRepository get() {
            // Reads getConfigRepository on each call; a null return becomes a NullPointerException
            // with this message.
            return Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ArticleSearchRepositoryProvider implements javax.inject.Provider<SearchRepository> {
        private final AppComponent component;

        ArticleSearchRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SearchRepository get() {
            // Same pattern for getSearchRepository: no caching, and null is rejected rather than
            // passed to the presenter factory.
            return Preconditions.checkNotNull(component.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ArticleSearchSchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent component;

        ArticleSearchSchedulerProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
