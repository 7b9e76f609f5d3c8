/*
 * Produces an ArticleSearchContract from four injected dependencies: a SchedulerProvider, a
 * SearchRepository, a ConfigRepository and a FeedTracker. get passes the stored providers to
 * providePresenterFrom, which resolves each one and calls providePresenter. providePresenter
 * null-checks the result of the module's createViewModel. The static create and providePresenter
 * methods reach the same result without holding state, for callers that already have the module
 * and the values.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import schedulers.SchedulerProvider;

public final class ArticleSearchPresenterFactory implements javax.inject.Provider<ArticleSearchContract> {
    private final ArticleSearchFragmentProvider.ArticleSearchModule module;

    private final javax.inject.Provider<SchedulerProvider> dependencyProvider;

    private final javax.inject.Provider<SearchRepository> searchRepositoryProvider;

    private final javax.inject.Provider<ConfigRepository> configProvider;

    /**
     * Supplies the FeedTracker passed as the last argument of createViewModel.
     */
    private final javax.inject.Provider<FeedTracker> analyticsProvider;

    public ArticleSearchPresenterFactory(ArticleSearchFragmentProvider.ArticleSearchModule module,
                                         javax.inject.Provider<SchedulerProvider> dependencyProvider,
                                         javax.inject.Provider<SearchRepository> searchRepositoryProvider,
                                         javax.inject.Provider<ConfigRepository> configProvider,
                                         javax.inject.Provider<FeedTracker> analyticsProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ArticleSearchContract get() {
        // Example: one call triggers four provider get calls and then one createViewModel call;
        // nothing is cached here, so a second call repeats all five.
        return providePresenterFrom(module, dependencyProvider, searchRepositoryProvider, configProvider, analyticsProvider);
    }

    public static ArticleSearchContract providePresenter(
            ArticleSearchFragmentProvider.ArticleSearchModule instance, SchedulerProvider dependency,
            SearchRepository searchRepository, ConfigRepository config, FeedTracker analytics) {
        // The arguments reach createViewModel in the order scheduler, search repository, config,
        // then tracker; a null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createViewModel(dependency, searchRepository, config, analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the five arguments without resolving any provider; resolution waits until get is
     * called.
     */
    public static ArticleSearchPresenterFactory create(
            ArticleSearchFragmentProvider.ArticleSearchModule module,
            javax.inject.Provider<SchedulerProvider> dependencyProvider,
            javax.inject.Provider<SearchRepository> searchRepositoryProvider,
            javax.inject.Provider<ConfigRepository> configProvider,
            javax.inject.Provider<FeedTracker> analyticsProvider) {
        return new ArticleSearchPresenterFactory(module, dependencyProvider, searchRepositoryProvider,
                configProvider, analyticsProvider);
    }

    public static ArticleSearchContract providePresenterFrom(
            ArticleSearchFragmentProvider.ArticleSearchModule module,
            javax.inject.Provider<SchedulerProvider> dependencyProvider,
            javax.inject.Provider<SearchRepository> searchRepositoryProvider,
            javax.inject.Provider<ConfigRepository> configProvider,
            javax.inject.Provider<FeedTracker> analyticsProvider) {
        // Java evaluates arguments left to right, so the providers are read in that order and an
        // exception from an earlier get stops the later ones from running.
        return providePresenter(module, dependencyProvider.get(), searchRepositoryProvider.get(),
                configProvider.get(), analyticsProvider.get());
    }
}
