/*
 * Builds a DocumentationViewModel by fetching a SchedulerProvider and an AnalyticsTracker from
 * their providers and passing both to the module's createViewModel, throwing if the module returns
 * null. The instance get() and provideFromProviders do the fetching, while providePresenter takes
 * ready values, and both provider-based paths end in providePresenter.
 */
package my.com.fendavel.radiox.presentation.screens.documentation;

import dagger.internal.Preconditions;
import schedulers.SchedulerProvider;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

public final class DocumentationPresenterFactory implements javax.inject.Provider<DocumentationViewModel> {
    private final DocumentationScreen.DocumentationModule module;

    private final javax.inject.Provider<SchedulerProvider> serviceProvider;

    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    public DocumentationPresenterFactory(DocumentationScreen.DocumentationModule module,
            javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
      this.module = module;
      this.serviceProvider = serviceProvider;
      this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DocumentationViewModel get() {
      // Reads both providers on every call, scheduler first and then tracker; the component's
      // adapters make each read a fresh AppComponent lookup, and the component caches this
      // provider so that happens once.
      return providePresenter(module, serviceProvider.get(), analyticsProvider.get());
    }

    /**
     * Static form for callers that already hold both dependencies. The module's return value is
     * handed to Preconditions.checkNotNull with a message forbidding null.
     */
    public static DocumentationViewModel providePresenter(DocumentationScreen.DocumentationModule module,
            SchedulerProvider services, AnalyticsTracker analyticsTracker) {
      return Preconditions.checkNotNull(module.createViewModel(services, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the providers without calling them, so no dependency is fetched until get().
     */
    public static DocumentationPresenterFactory create(DocumentationScreen.DocumentationModule module,
            javax.inject.Provider<SchedulerProvider> serviceProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
      return new DocumentationPresenterFactory(module, serviceProvider, analyticsProvider);
    }

    public static DocumentationViewModel provideFromProviders(
            DocumentationScreen.DocumentationModule module, javax.inject.Provider<SchedulerProvider> serviceProvider,
            javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
      // Same as get() but without a factory instance; both dependencies are fetched at call time
      // and no value is cached.
      return providePresenter(module, serviceProvider.get(), analyticsProvider.get());
    }
}
