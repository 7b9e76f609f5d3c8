/*
 * Builds an ArticleSearchFragment through a Dagger-generated component, using the given
 * AppComponent and a type string. The module creates the fragment and sets its view model before
 * returning it. It also picks the view model class by type and passes type on to it.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.search.SearchRepository
import my.com.fendavel.radiox.core.services.analytics.FeedTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class ArticleSearchFragmentProvider(

    presentationComponent: AppComponent,
    private val type: String
): PresentationHolder<ArticleSearchFragment>(presentationComponent) {


    interface ArticleSearchComponent: ArticleSearchFragmentInjector

    override fun build(): ArticleSearchFragment {

        // Each build() call creates a new component and returns the fragment that it exposes.
        return DaggerArticleSearchComponent
            .builder()
            .setComponent(presentationComponent)
            .setModule(ArticleSearchModule(type))
            .build()
            .fragment
    }

    class ArticleSearchModule(private val type: String) {

        fun createFragment(viewModel: ArticleSearchContract): ArticleSearchFragment {

            val fragment = ArticleSearchFragment()
            // The view model is set before the fragment is returned, so the fragment's setup
            // methods find it non-null.
            fragment.viewModel = viewModel

            return fragment
        }

        fun createViewModel(
            schedulerProvider: SchedulerProvider,
            searchRepository: SearchRepository,
            configRepository: ConfigRepository,
            analyticsService: FeedTracker): ArticleSearchContract {

            // Only the exact string "contest" selects ContestArticleSearchViewModel; any other
            // value, such as "news", falls back to the default view model.
            return when (type) {
                "contest" -> ContestArticleSearchViewModel(schedulerProvider, searchRepository, configRepository, analyticsService, type)
                else -> DefaultArticleSearchViewModel(schedulerProvider, searchRepository, configRepository, analyticsService, type)
            }
        }
    }

    interface ArticleSearchFragmentInjector {
        val fragment: ArticleSearchFragment
    }
}
