/*
 * Builds the object graph for the documentation screen. A builder collects a module and an
 * AppComponent, and the constructor wires providers that turn AppComponent lookups into a view
 * model and then a fragment. SchedulerProvider and AnalyticsTracker are fetched through two small
 * adapter providers and passed to DocumentationPresenterFactory, whose result feeds
 * DocumentationFragmentFactory. Both the view model and the fragment are memoized with
 * DoubleCheck, so one component instance hands out a single view model and a single fragment
 * however often provideFragment is called.
 */
package my.com.fendavel.radiox.presentation.screens.documentation;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import schedulers.SchedulerProvider;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

public final class DocumentationComponentImpl implements DocumentationScreen.DocumentationComponent {
    /**
     * Only the builder calls this, and all wiring happens here at once, so the builder's fields
     * must already have been checked.
     */
    private DocumentationComponentImpl(DocumentationComponentBuilder builder) {
        initialize(builder);
    }

    public static DocumentationComponentBuilder builder() {
        return new DocumentationComponentBuilder();
    }

    public static final class DocumentationComponentBuilder {
        private DocumentationScreen.DocumentationModule module;

        private AppComponent appComponent;

        private DocumentationComponentBuilder() {}

        public DocumentationComponentBuilder setModule(DocumentationScreen.DocumentationModule module) {
            // Rejects null at once with a NullPointerException; a second call replaces the earlier
            // module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public DocumentationComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DocumentationScreen.DocumentationComponent build() {
            // Both inputs are required: checkBuilderRequirement throws IllegalStateException
            // naming the missing type if either setter was never called.
            Preconditions.checkBuilderRequirement(module, DocumentationScreen.DocumentationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DocumentationComponentImpl(this);
        }
    }

    private SchedulerProviderProvider schedulerProviderProvider;

    private AnalyticsProvider analyticsProvider;

    private javax.inject.Provider<DocumentationViewModel> presenterProvider;

    private javax.inject.Provider<DocumentationFragment> fragmentProvider;

    /**
     * Order matters: the presenter factory needs the two dependency adapters, and the fragment
     * factory needs the cached presenter provider, so each field is assigned before the one that
     * uses it.
     */
    private void initialize(final DocumentationComponentBuilder builder) {
      this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);
      this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
      // Because DoubleCheck wraps the factory, it runs on the first get() only, so AppComponent is
      // asked for its dependencies once per component on this path.
      this.presenterProvider = DoubleCheck.provider(DocumentationPresenterFactory.create(builder.module, schedulerProviderProvider, analyticsProvider));
      this.fragmentProvider = DoubleCheck.provider(DocumentationFragmentFactory.create(builder.module, presenterProvider));
    }

    @Override
    public DocumentationFragment provideFragment() {
      // The first call builds the view model and then the fragment; later calls return the same
      // fragment.
      return fragmentProvider.get();
    }

    private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // The value is not cached here: every get() asks AppComponent again and throws
            // NullPointerException if it returns null.
            return Preconditions.checkNotNull(this.appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
        private final AppComponent appComponent;

        AnalyticsProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(this.appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
