/*
 * Wires an EventFragment and the EventViewModel it receives from an AppComponent and an
 * EventModule. initialize adapts the AppComponent's scheduler and screen-event-tracker getters
 * into providers and passes them to EventPresenter_Factory to get the view model. It then passes
 * that provider to EventFragment_Factory. Both are DoubleCheck-wrapped, so createFragment builds
 * the pair once per component and returns the same fragment afterwards.
 */
package my.com.fendavel.radiox.presentation.screens.event;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class EventComponentImpl implements EventFragmentProvider.EventComponent {
  private EventComponentImpl.SchedulerProviderProvider schedulerProviderProvider;
  private AnalyticsProvider analyticsProvider;
  /**
   * Holds an EventViewModel built by EventPresenter_Factory; it is cached after the first
   * successful get.
   */
  private Provider<EventViewModel> presenterProvider;
  private Provider<EventFragment> fragmentProvider;

  private EventComponentImpl(EventComponentImpl.EventComponentBuilder builder) {
    this.initialize(builder);
  }

  private void initialize(EventComponentImpl.EventComponentBuilder builder) {
    this.schedulerProviderProvider = new EventComponentImpl.SchedulerProviderProvider(EventComponentImpl.EventComponentBuilder.getComponent(builder));
    this.analyticsProvider = new AnalyticsProvider(EventComponentImpl.EventComponentBuilder.getComponent(builder));
    // Created after both adapters are assigned, since create keeps the references it receives at
    // this moment.
    this.presenterProvider = DoubleCheck.provider(EventPresenter_Factory.create(EventComponentImpl.EventComponentBuilder.getModule(builder), this.schedulerProviderProvider, this.analyticsProvider));
    this.fragmentProvider = DoubleCheck.provider(EventFragment_Factory.create(EventComponentImpl.EventComponentBuilder.getModule(builder), this.presenterProvider));
  }

  public static EventComponentImpl.EventComponentBuilder builder() {
    return new EventComponentImpl.EventComponentBuilder();
  }

  @Override
  public EventFragment createFragment() {
    // The first call builds the view model and then the fragment; later calls on this component
    // return that same fragment.
    return this.fragmentProvider.get();
  }

  public static final class EventComponentBuilder {
    private EventFragmentProvider.EventModule module;
    private AppComponent component;

    private EventComponentBuilder() {
    }

    public EventFragmentProvider.EventComponent build() {

      // The module is optional. If setModule was never called, a new EventModule is created and
      // stored on the builder, so a second build from this builder reuses that same module
      // instance.
      if(this.module == null) {
        this.module = new EventFragmentProvider.EventModule();
      }

      // The AppComponent has no default; a missing one throws IllegalStateException before any
      // provider is built.
      Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
      return new EventComponentImpl(this);
    }

    static EventFragmentProvider.EventModule getModule(EventComponentImpl.EventComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(EventComponentImpl.EventComponentBuilder builder) {
      return builder.component;
    }

    public EventComponentImpl.EventComponentBuilder setModule(EventFragmentProvider.EventModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public EventComponentImpl.EventComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Queried every time get runs, so only the cached view model keeps it from repeating. A null
      // SchedulerProvider throws NullPointerException.
      return Preconditions.checkNotNull(this.component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements Provider<ScreenEventTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ScreenEventTracker get() {
      return Preconditions.checkNotNull(this.component.getScreenEventTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
