/*
 * Assembles the article screen's providers from an ArticleViewFactory module and an AppComponent
 * gathered by ArticleComponentBuilder. Two adapters read the SchedulerProvider and the
 * AnalyticsTracker from the AppComponent, and both feed the view model factory. The view model in
 * turn feeds the fragment factory. The view model and fragment providers are wrapped in
 * DoubleCheck, so one component yields a single view model and a single fragment across all
 * provideFragment calls.
 */
package my.com.fendavel.radiox.presentation.screens.article;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerArticleComponent implements ArticleFragmentBuilder.ArticleComponent {
    private javax.inject.Provider<ArticleFragment> fragmentProvider;

    private javax.inject.Provider<ArticleViewModel> presenterProvider;

    private ArticleSchedulerProviderProvider schedulerProviderProvider;

    private ArticleAnalyticsProvider analyticsProvider;

    /**
     * Private; instances come from ArticleComponentBuilder.build after both inputs pass their
     * checks.
     */
    private DaggerArticleComponent(ArticleComponentBuilder builder) {

        initialize(builder);
    }

    public static ArticleComponentBuilder builder() {
        return new ArticleComponentBuilder();
    }

    private void initialize(final ArticleComponentBuilder builder) {
        this.schedulerProviderProvider = new ArticleSchedulerProviderProvider(builder.getComponent());
        // Shares the same AppComponent as schedulerProviderProvider. Each adapter reads a different
        // component method.
        this.analyticsProvider = new ArticleAnalyticsProvider(builder.getComponent());
        // DoubleCheck caches the first view model, so each adapter's get runs once per component,
        // when the fragment is first needed.
        this.presenterProvider =
                dagger.internal.DoubleCheck.provider(
                        ArticlePresenterFactory.create(builder.getModule(), schedulerProviderProvider, analyticsProvider));
        // Created last because it captures presenterProvider; if built earlier it would receive
        // null.
        this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(
                ArticleFragmentFactory.create(builder.getModule(), presenterProvider));
    }

    @Override
    public ArticleFragment provideFragment() {
        // Example: three calls create the fragment on the first call and return it twice more; the
        // view model is created during the first call only.
        return fragmentProvider.get();
    }

    public static final class ArticleComponentBuilder {
        private ArticleFragmentBuilder.ArticleViewFactory module;

        private AppComponent component;

        private ArticleComponentBuilder() {
        }

        public ArticleFragmentBuilder.ArticleComponent build() {
            // A missing module or AppComponent throws IllegalStateException naming that type,
            // before initialize builds anything.
            Preconditions.checkBuilderRequirement(module, ArticleFragmentBuilder.ArticleViewFactory.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new DaggerArticleComponent(this);
        }

        ArticleFragmentBuilder.ArticleViewFactory getModule() {
            return this.module;
        }

        AppComponent getComponent() {
            return this.component;
        }

        public ArticleComponentBuilder setModule(ArticleFragmentBuilder.ArticleViewFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public ArticleComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Reads getAnalyticsTracker from the held AppComponent on each get and does not cache the
     * result.
     */
    private static class ArticleAnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
        private final AppComponent component;

        ArticleAnalyticsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ArticleSchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent component;

        ArticleSchedulerProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
