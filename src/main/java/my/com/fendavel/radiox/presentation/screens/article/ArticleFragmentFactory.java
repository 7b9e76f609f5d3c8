/*
 * Supplies an ArticleFragment by getting an ArticleViewModel from an injected provider and passing
 * it to the ArticleViewFactory's createFragment method. get, provideFragmentFrom and
 * provideFragment form one path. The first delegates, the second resolves the view model, and the
 * third calls the module and null-checks its result.
 */
package my.com.fendavel.radiox.presentation.screens.article;

import dagger.internal.Preconditions;

public final class ArticleFragmentFactory implements javax.inject.Provider<ArticleFragment> {
    private final ArticleFragmentBuilder.ArticleViewFactory module;

    private final javax.inject.Provider<ArticleViewModel> presenterProvider;

    public ArticleFragmentFactory(ArticleFragmentBuilder.ArticleViewFactory module,
                                  javax.inject.Provider<ArticleViewModel> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ArticleFragment get() {
        // The view model provider is read on each call; whether one view model is reused depends
        // on the provider supplied.
        return provideFragmentFrom(module, presenterProvider);
    }

    public static ArticleFragment provideFragment(ArticleFragmentBuilder.ArticleViewFactory instance,
                                                  ArticleViewModel presenter) {
        // If createFragment returns null, this throws NullPointerException with the message below
        // rather than returning it.
        return Preconditions.checkNotNull(instance.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ArticleFragmentFactory create(ArticleFragmentBuilder.ArticleViewFactory module,
                                                javax.inject.Provider<ArticleViewModel> presenterProvider) {
        return new ArticleFragmentFactory(module, presenterProvider);
    }

    public static ArticleFragment provideFragmentFrom(ArticleFragmentBuilder.ArticleViewFactory module,
                                                      javax.inject.Provider<ArticleViewModel> presenterProvider) {
        return provideFragment(module, presenterProvider.get());
    }
}
