package my.com.fendavel.radiox.presentation.screens.articlesearch;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.search.SearchRepository;
import my.com.fendavel.radiox.core.services.analytics.FeedTracker;
import schedulers.SchedulerProvider;

/**
 * Supplies the article search presenter from four dependencies: scheduler provider, search
 * repository, config repository and feed tracker. All four are fetched on every get call.
 */
public final class ArticleSearchPresenterFactory implements a3.a<ArticleSearchContract> {
    private final ArticleSearchFragmentProvider.ArticleSearchModule module;

    private final a3.a<SchedulerProvider> dependencyProvider;

    private final a3.a<SearchRepository> searchRepositoryProvider;

    private final a3.a<ConfigRepository> configProvider;

    private final a3.a<FeedTracker> analyticsProvider;

    public ArticleSearchPresenterFactory(ArticleSearchFragmentProvider.ArticleSearchModule module,
                                         a3.a<SchedulerProvider> dependencyProvider,
                                         a3.a<SearchRepository> searchRepositoryProvider,
                                         a3.a<ConfigRepository> configProvider,
                                         a3.a<FeedTracker> analyticsProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ArticleSearchContract get() {
        // Arguments are passed in the same order as the constructor parameters. Since two of them
        // share no type, a swap here would not compile, but create must keep the same order.
        return providePresenterFrom(module, dependencyProvider, searchRepositoryProvider, configProvider, analyticsProvider);
    }

    public static ArticleSearchContract providePresenter(
            ArticleSearchFragmentProvider.ArticleSearchModule instance, SchedulerProvider dependency,
            SearchRepository searchRepository, ConfigRepository config, FeedTracker analytics) {
        // If createViewModel returns null, this throws NullPointerException with the given
        // message.
        return Preconditions.checkNotNull(instance.createViewModel(dependency, searchRepository, config, analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ArticleSearchPresenterFactory create(
            ArticleSearchFragmentProvider.ArticleSearchModule module,
            a3.a<SchedulerProvider> dependencyProvider,
            a3.a<SearchRepository> searchRepositoryProvider,
            a3.a<ConfigRepository> configProvider,
            a3.a<FeedTracker> analyticsProvider) {
        // The argument order must match the constructor: scheduler, search repository, config,
        // then feed tracker.
        return new ArticleSearchPresenterFactory(module, dependencyProvider, searchRepositoryProvider,
                configProvider, analyticsProvider);
    }

    public static ArticleSearchContract providePresenterFrom(
            ArticleSearchFragmentProvider.ArticleSearchModule module,
            a3.a<SchedulerProvider> dependencyProvider,
            a3.a<SearchRepository> searchRepositoryProvider,
            a3.a<ConfigRepository> configProvider,
            a3.a<FeedTracker> analyticsProvider) {
        // Java evaluates these left to right: scheduler, search repository, config, feed tracker.
        // An exception from one provider means the later ones are never fetched.
        return providePresenter(module, dependencyProvider.get(), searchRepositoryProvider.get(),
                configProvider.get(), analyticsProvider.get());
    }
}
