/*
 * Wires the podcast container screen's objects together from a module and an AppComponent. The
 * builder collects both, build() checks them, and initialize() chains providers. getFragment()
 * pulls the fragment, which pulls the view model, which pulls the scheduler provider and analytics
 * tracker from the AppComponent. The view model and the fragment are each created at most once per
 * component instance and reused on later calls.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class PodcastContainerComponent implements PodcastContainerScreen.PodcastContainerSubcomponent {
  /**
   * Calls the AppComponent for its SchedulerProvider on each get(); nothing is cached at this
   * level.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private AnalyticsProvider analyticsProvider;

  private Provider<PodcastContainerViewModel> presenterProvider;

  private Provider<PodcastContainerFragment> fragmentProvider;

  private PodcastContainerComponent(PodcastContainerComponentBuilder builder) {
    initialize(builder);
  }

  public static PodcastContainerComponentBuilder builder() {
    return new PodcastContainerComponentBuilder();
  }

  /**
   * Order matters: presenterProvider must be assigned before fragmentProvider, because create()
   * captures the field's current value, and a still-null reference would make the first
   * getFragment() fail.
   */
  private void initialize(final PodcastContainerComponentBuilder builder) {
    this.schedulerProviderProvider =
        new SchedulerProviderProvider(PodcastContainerComponentBuilder.getAppComponent(builder));
    this.analyticsProvider =
        new AnalyticsProvider(PodcastContainerComponentBuilder.getAppComponent(builder));
    // DoubleCheck keeps the first view model built, so the fragment and any later lookup share one
    // instance.
    this.presenterProvider =
        DoubleCheck
            .provider(
                PodcastContainerPresenterProvider
                    .create(PodcastContainerComponentBuilder.getModule(builder), schedulerProviderProvider,
                        analyticsProvider));
    this.fragmentProvider =
        DoubleCheck
            .provider(PodcastContainerFragmentProvider.create(
                PodcastContainerComponentBuilder.getModule(builder), presenterProvider));
  }

  @Override
  public PodcastContainerFragment getFragment() {
    // The first call builds the whole chain; later calls return the same fragment.
    return fragmentProvider.get();
  }

  public static final class PodcastContainerComponentBuilder {
    private PodcastContainerScreen.PodcastContainerModule module;

    private AppComponent appComponent;

    private PodcastContainerComponentBuilder() {
    }

    /**
     * Throws IllegalStateException if either setter was skipped, so initialize() never sees a
     * missing module or AppComponent.
     */
    public PodcastContainerScreen.PodcastContainerSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, PodcastContainerScreen.PodcastContainerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PodcastContainerComponent(this);
    }

    /**
     * A null argument fails at once with NullPointerException; if called twice, the last value set
     * wins.
     */
    public PodcastContainerComponentBuilder setModule(PodcastContainerScreen.PodcastContainerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PodcastContainerComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * These static accessors let the component read the builder's private fields during
     * initialize().
     */
    static PodcastContainerScreen.PodcastContainerModule getModule(
        PodcastContainerComponentBuilder podcastContainerComponentBuilder) {
      return podcastContainerComponentBuilder.module;
    }

    static AppComponent getAppComponent(
        PodcastContainerComponentBuilder podcastContainerComponentBuilder) {
      return podcastContainerComponentBuilder.appComponent;
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      // A null from the AppComponent fails here with NullPointerException instead of reaching the
      // view model.
      return Preconditions.checkNotNull(
          appComponent.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          appComponent.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
