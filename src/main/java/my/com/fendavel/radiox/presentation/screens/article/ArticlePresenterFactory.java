/*
 * Creates an ArticleViewModel from two injected dependencies, a SchedulerProvider and an
 * AnalyticsTracker, by calling the ArticleViewFactory's createViewModel. get hands the stored
 * providers to providePresenterFrom, which resolves each one and calls providePresenter. That
 * method invokes the module and null-checks the result. The static methods let callers skip
 * building an instance when they already hold the module and the providers or plain values.
 */
package my.com.fendavel.radiox.presentation.screens.article;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class ArticlePresenterFactory implements javax.inject.Provider<ArticleViewModel> {
    private final ArticleFragmentBuilder.ArticleViewFactory module;

    private final javax.inject.Provider<SchedulerProvider> dependencyProvider;

    /**
     * Resolved after the scheduler provider on every get, so both dependencies are fetched fresh
     * each time this factory runs.
     */
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    public ArticlePresenterFactory(ArticleFragmentBuilder.ArticleViewFactory module,
                                   javax.inject.Provider<SchedulerProvider> dependencyProvider,
                                   javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ArticleViewModel get() {
        return providePresenterFrom(module, dependencyProvider, analyticsProvider);
    }

    public static ArticleViewModel providePresenter(ArticleFragmentBuilder.ArticleViewFactory instance,
                                                    SchedulerProvider dependency, AnalyticsTracker analytics) {
        // Arguments go to createViewModel with the scheduler first and the analytics tracker
        // second; a null return throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createViewModel(dependency, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ArticlePresenterFactory create(ArticleFragmentBuilder.ArticleViewFactory module,
                                                 javax.inject.Provider<SchedulerProvider> dependencyProvider,
                                                 javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        return new ArticlePresenterFactory(module, dependencyProvider, analyticsProvider);
    }

    public static ArticleViewModel providePresenterFrom(
            ArticleFragmentBuilder.ArticleViewFactory module,
            javax.inject.Provider<SchedulerProvider> dependencyProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        return providePresenter(module, dependencyProvider.get(), analyticsProvider.get());
    }
}
