/*
 * Wires an EventUserRegistrationFragment and its view model from two inputs, an
 * EventUserRegistrationModule and an AppComponent, which a builder collects. initialize turns five
 * AppComponent getters into Provider adapters and hands them, with the module, to
 * EventUserRegistrationViewModel_Factory. It then hands that view-model provider to
 * EventUserRegistrationFragment_Factory. Both factories are wrapped by DoubleCheck, so the first
 * getFragment call builds the view model and then the fragment. Later calls on the same component
 * instance return those same objects. The builder has no defaults: build refuses to run unless
 * both the module and the component were set.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.event.EventRepository;
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository;
import my.com.fendavel.radiox.core.services.analytics.ScreenEventTracker;
import schedulers.SchedulerProvider;

public final class EcouponEventUserRegistrationComponentImpl implements EventUserRegistrationFragmentBuilder.EventUserRegistrationComponent {
  /**
   * Each of these five adapters calls its AppComponent getter on every get and caches nothing. The
   * view-model factory is their only caller.
   */
  private EcouponEventUserRegistrationComponentImpl.SchedulerProviderProvider schedulerProviderProvider;
  private EcouponEventUserRegistrationComponentImpl.EventRepositoryProvider eventRepositoryProvider;
  private EcouponEventUserRegistrationComponentImpl.AuthRepositoryProvider authRepositoryProvider;
  private EcouponEventUserRegistrationComponentImpl.GamificationRepositoryProvider gamificationRepositoryProvider;
  private EcouponEventUserRegistrationComponentImpl.AnalyticsProvider analyticsProvider;
  /**
   * DoubleCheck-wrapped: the view model is built on the first get and the same instance is
   * returned afterwards. If building throws, nothing is cached and the next get tries again.
   */
  private Provider<EventUserRegistrationViewModel> viewModelProvider;
  /**
   * Also DoubleCheck-wrapped; its first get triggers the view model's first get.
   */
  private Provider<EventUserRegistrationFragment> fragmentProvider;

  private EcouponEventUserRegistrationComponentImpl(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder builder) {
    this.initialize(builder);
  }

  private void initialize(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder builder) {
    this.schedulerProviderProvider = new EcouponEventUserRegistrationComponentImpl.SchedulerProviderProvider(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getComponent(builder));
    this.eventRepositoryProvider = new EcouponEventUserRegistrationComponentImpl.EventRepositoryProvider(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getComponent(builder));
    this.authRepositoryProvider = new EcouponEventUserRegistrationComponentImpl.AuthRepositoryProvider(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getComponent(builder));
    this.gamificationRepositoryProvider = new EcouponEventUserRegistrationComponentImpl.GamificationRepositoryProvider(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getComponent(builder));
    this.analyticsProvider = new EcouponEventUserRegistrationComponentImpl.AnalyticsProvider(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getComponent(builder));
    // Must run after all five adapters are assigned, because create stores the references it is
    // given at this moment. Moving it earlier would leave the factory holding nulls that fail only
    // when getFragment first runs. The factory parameter named apiServiceProvider receives the
    // scheduler adapter.
    this.viewModelProvider = DoubleCheck.provider(EventUserRegistrationViewModel_Factory.create(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getModule(builder), this.schedulerProviderProvider, this.eventRepositoryProvider, this.authRepositoryProvider, this.gamificationRepositoryProvider, this.analyticsProvider));
    // Must follow the view-model line for the same reason: the fragment factory keeps the
    // viewModelProvider reference it receives.
    this.fragmentProvider = DoubleCheck.provider(EventUserRegistrationFragment_Factory.create(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder.getModule(builder), this.viewModelProvider));
  }

  public static EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder builder() {
    return new EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder();
  }

  @Override
  public EventUserRegistrationFragment getFragment() {
    // The first call builds the view model and then the fragment; every later call on this
    // component returns that same fragment. A null from the module or from any AppComponent getter
    // surfaces here as a NullPointerException.
    return this.fragmentProvider.get();
  }

  /**
   * Collects the module and AppComponent; both setters are chainable and reject null at once with
   * a NullPointerException.
   */
  public static final class EcouponEventUserRegistrationComponentBuilder {
    private EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module;
    private AppComponent component;

    private EcouponEventUserRegistrationComponentBuilder() {
    }

    public EventUserRegistrationFragmentBuilder.EventUserRegistrationComponent build() {
      // Unlike the event and spin-and-wheel builders, no default module is created here, so
      // skipping setModule makes build throw IllegalStateException.
      Preconditions.checkBuilderRequirement(this.module, EventUserRegistrationFragmentBuilder.EventUserRegistrationModule.class);
      Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
      return new EcouponEventUserRegistrationComponentImpl(this);
    }

    /**
     * Static accessors that initialize uses to read the builder's private fields.
     */
    static EventUserRegistrationFragmentBuilder.EventUserRegistrationModule getModule(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder builder) {
      return builder.component;
    }

    public EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder setModule(EventUserRegistrationFragmentBuilder.EventUserRegistrationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public EcouponEventUserRegistrationComponentImpl.EcouponEventUserRegistrationComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Fetches the gamification repository from the AppComponent on each call and throws
   * NullPointerException if it comes back null. The adapters below follow the same pattern with
   * their own getter.
   */
  private static class GamificationRepositoryProvider implements Provider<GamificationRepository> {
    private final AppComponent component;

    GamificationRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GamificationRepository get() {
      return Preconditions.checkNotNull(this.component.getGamificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthRepositoryProvider implements Provider<UlmAuthRepository> {
    private final AppComponent component;

    AuthRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UlmAuthRepository get() {
      return Preconditions.checkNotNull(this.component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventRepositoryProvider implements Provider<EventRepository> {
    private final AppComponent component;

    EventRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNull(this.component.getEventRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provides the SchedulerProvider that the AppComponent returns from
   * getProvider().
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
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
