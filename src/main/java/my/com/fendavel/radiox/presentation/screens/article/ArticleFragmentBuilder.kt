/*
 * Builds the article screen from a shared app component and one notification model. The
 * Dagger-generated ArticleComponent gets that component plus an ArticleViewFactory holding the
 * model. Through the factory it makes the view model from an injected scheduler provider and
 * analytics tracker, then a fragment with that view model assigned.
 */
package my.com.fendavel.radiox.presentation.screens.article

import app.di.AppComponent
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class ArticleFragmentBuilder(presentationComponent: AppComponent,
                             private val feed: NotificationModel)
    : PresentationHolder<ArticleFragment>(presentationComponent) {

    override fun build(): ArticleFragment {
        return DaggerArticleComponent
            .builder()
            .setComponent(presentationComponent)
            .setModule(ArticleViewFactory(feed))
            .build().provideFragment()
    }

    class ArticleViewFactory(private val feed: NotificationModel) {
        /**
         * The fragment is created empty and the view model is set on it afterwards, so its view
         * model comes only from this factory.
         */
        fun createFragment(viewModel: ArticleViewModel): ArticleFragment {
            val fragment = ArticleFragment()
            fragment.viewModel = viewModel
            return fragment
        }
        fun createViewModel(schedulerProvider: SchedulerProvider,
                            analyticsService: AnalyticsTracker)
                : ArticleViewModel {
            // Each call makes a new view model tied to the same feed this factory captured.
            return DefaultArticleViewModel(schedulerProvider, analyticsService, feed)
        }
    }

    interface ArticleFragmentProvider {
        fun provideFragment(): ArticleFragment
    }

    interface ArticleComponent : ArticleFragmentProvider
}
