/*
 * Wires a PlayContainerFragment together from a PlayContainerModule and an AppComponent. The
 * builder collects both, and build() checks them before running initialize, which chains
 * providers. Two adapters pull the SchedulerProvider and the AnalyticsTracker out of the
 * AppComponent, the view model provider takes those two adapters, and the fragment provider takes
 * the view model provider. Nothing is built until getFragment is called. The first call resolves
 * the whole chain, and the DoubleCheck wrappers then hold both the view model and the fragment for
 * this component instance.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner;

import app.di.AppComponent;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragmentFactory.PlayContainerComponent;
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragmentFactory.PlayContainerModule;
import schedulers.SchedulerProvider;

public final class PlayContainerComponentImpl implements PlayContainerComponent {
  private CoreServiceProvider coreServiceProvider;

  private AnalyticsProvider analyticsProvider;

  /**
   * Wrapped in DoubleCheck, so this component makes one view model and reuses it for every
   * fragment request.
   */
  private javax.inject.Provider<PlayContainerViewModel> viewModelProvider;

  /**
   * Also memoized, so repeated getFragment calls on one component return the same fragment
   * instance.
   */
  private javax.inject.Provider<PlayContainerFragment> fragmentProvider;

  /**
   * Private, so instances come only from build(), after both builder requirements have been
   * checked.
   */
  private PlayContainerComponentImpl(PlayContainerComponentBuilder builder) {

    initialize(builder);
  }

  public static PlayContainerComponentBuilder builder() {
    return new PlayContainerComponentBuilder();
  }

  /**
   * Order matters: each create call stores the provider reference it is given. viewModelProvider
   * must be assigned before fragmentProvider is built, or the fragment provider would hold null.
   */
  private void initialize(final PlayContainerComponentBuilder builder) {
    this.coreServiceProvider = new CoreServiceProvider(builder.dependencies);
    this.analyticsProvider = new AnalyticsProvider(builder.dependencies);
    // DoubleCheck.provider stores the first result under a lock, so the module's provideViewModel
    // is reached through this chain only once per component.
    this.viewModelProvider = dagger.internal.DoubleCheck.provider(PlayContainerViewModelProvider.create(builder.module, coreServiceProvider, analyticsProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(PlayContainerFragmentProvider.create(builder.module, viewModelProvider));
  }

  @Override
  public PlayContainerFragment getFragment() {
    // Resolving the fragment first asks viewModelProvider for the view model.
    return fragmentProvider.get();
  }

  public static final class PlayContainerComponentBuilder {
    private PlayContainerModule module;

    private AppComponent dependencies;

    private PlayContainerComponentBuilder() {
    }

    /**
     * Expects both setModule and setDependencies to have been called; each field is passed with
     * its class to dagger.internal.Preconditions.checkBuilderRequirement. A second build() yields a separate component that shares
     * the same module and AppComponent.
     */
    public PlayContainerComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, PlayContainerModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new PlayContainerComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null module fails here instead of at
     * build(); a second call replaces the earlier module.
     */
    public PlayContainerComponentBuilder setModule(PlayContainerModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public PlayContainerComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's analytics getter to a Provider, so the view model provider can fetch
   * it lazily.
   */
  private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      // A null tracker from the AppComponent throws NullPointerException with this message before
      // it reaches the view model.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreServiceProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    CoreServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // getProvider supplies the SchedulerProvider; a null result throws NullPointerException with
      // this message.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
