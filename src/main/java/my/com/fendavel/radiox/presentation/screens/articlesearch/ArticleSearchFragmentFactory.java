/*
 * Supplies an ArticleSearchFragment by getting an ArticleSearchContract from an injected provider
 * and passing it to the module's createFragment method. get calls provideFragmentFrom, which
 * resolves the contract and hands it to provideFragment. provideFragment null-checks the module's
 * result before returning it.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch;

import dagger.internal.Preconditions;

public final class ArticleSearchFragmentFactory implements javax.inject.Provider<ArticleSearchFragment> {
    private final ArticleSearchFragmentProvider.ArticleSearchModule module;

    /**
     * Typed as the contract rather than a concrete view model, so whatever ArticleSearchContract
     * the provider yields is passed to createFragment.
     */
    private final javax.inject.Provider<ArticleSearchContract> presenterProvider;

    public ArticleSearchFragmentFactory(ArticleSearchFragmentProvider.ArticleSearchModule module,
                                        javax.inject.Provider<ArticleSearchContract> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ArticleSearchFragment get() {
        return provideFragmentFrom(module, presenterProvider);
    }

    public static ArticleSearchFragment provideFragment(
            ArticleSearchFragmentProvider.ArticleSearchModule instance, ArticleSearchContract presenter) {
        // A null fragment from createFragment throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ArticleSearchFragmentFactory create(
            ArticleSearchFragmentProvider.ArticleSearchModule module,
            javax.inject.Provider<ArticleSearchContract> presenterProvider) {
        return new ArticleSearchFragmentFactory(module, presenterProvider);
    }

    public static ArticleSearchFragment provideFragmentFrom(
            ArticleSearchFragmentProvider.ArticleSearchModule module,
            javax.inject.Provider<ArticleSearchContract> presenterProvider) {
        return provideFragment(module, presenterProvider.get());
    }
}
