/*
 * Assembles the alarm screen's object graph. A builder collects an AlarmFragmentModule and an
 * AppComponent. The constructor then wires providers that pull schedulers, the alarm repository
 * and analytics from the AppComponent, feed them into a presenter factory, and feed that presenter
 * into a fragment factory. The presenter and fragment providers are wrapped in DoubleCheck, so one
 * component creates each object at most once and returns the same AlarmFragment on every
 * getFragment call. The AppComponent lookups are not cached here; they run when the presenter is
 * first built.
 */
package my.com.fendavel.radiox.presentation.screens.alarm;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class DaggerAlarmComponent implements AlarmFragmentDagger.AlarmFragmentSubcomponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private AlarmRepositoryProvider repositoryProvider;

  private AnalyticsServiceProvider analyticsProvider;

  private javax.inject.Provider<AlarmPresenter> presenterProvider;

  private javax.inject.Provider<AlarmFragment> fragmentProvider;

  private DaggerAlarmComponent(AlarmComponentBuilder builder) {

    initialize(builder);
  }

  public static AlarmComponentBuilder builder() {
    return new AlarmComponentBuilder();
  }

  /**
   * Order matters here. The three AppComponent-backed providers must exist before the presenter
   * factory captures them, and presenterProvider must be assigned before the fragment factory
   * captures it. Otherwise a null provider would be stored.
   */
  private void initialize(final AlarmComponentBuilder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(AlarmComponentBuilder.getComponent(builder));
    this.repositoryProvider = new AlarmRepositoryProvider(AlarmComponentBuilder.getComponent(builder));
    this.analyticsProvider = new AnalyticsServiceProvider(AlarmComponentBuilder.getComponent(builder));
    // DoubleCheck memoizes the presenter per component, so the fragment and any later request
    // share one presenter.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(AlarmPresenterFactory.create(AlarmComponentBuilder.getModule(builder), schedulerProviderProvider, repositoryProvider, analyticsProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(AlarmFragmentFactory.create(AlarmComponentBuilder.getModule(builder), presenterProvider));
  }

  @Override
  public AlarmFragment getFragment() {
    return fragmentProvider.get();
  }

  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Reads the scheduler provider from the AppComponent on each call and throws if it is null.
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AlarmRepositoryProvider implements javax.inject.Provider<AlarmRepository> {
    private final AppComponent component;

    AlarmRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmRepository get() {
      return Preconditions.checkNotNull(component.getAlarmRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsServiceProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent component;

    AnalyticsServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class AlarmComponentBuilder {
    private AlarmFragmentDagger.AlarmFragmentModule module;

    private AppComponent component;

    private AlarmComponentBuilder() {
    }

    public AlarmComponentBuilder setModule(AlarmFragmentDagger.AlarmFragmentModule module) {
      // A null argument fails immediately here rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AlarmComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Both the module and the AppComponent must have been set. If either is missing,
     * checkBuilderRequirement throws an IllegalStateException naming the absent class.
     */
    public AlarmFragmentDagger.AlarmFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(module, AlarmFragmentDagger.AlarmFragmentModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerAlarmComponent(this);
    }

    static AlarmFragmentDagger.AlarmFragmentModule getModule(AlarmComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(AlarmComponentBuilder builder) {
      return builder.component;
    }
  }
}
