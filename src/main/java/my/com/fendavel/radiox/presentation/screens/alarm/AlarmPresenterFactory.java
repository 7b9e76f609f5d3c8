/*
 * Produces an AlarmPresenter from a module after resolving three dependencies from their
 * providers: a SchedulerProvider, an AlarmRepository and an AnalyticsTracker. They are passed to
 * the module's providePresenter. Each get resolves all three providers afresh, in that fixed
 * order. A null presenter from the module fails with a NullPointerException instead of being
 * returned.
 */
package my.com.fendavel.radiox.presentation.screens.alarm;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class AlarmPresenterFactory implements javax.inject.Provider<AlarmPresenter> {
  private final AlarmFragmentDagger.AlarmFragmentModule module;

  /**
   * Supplies the SchedulerProvider that the module receives as its schedulers argument.
   */
  private final javax.inject.Provider<SchedulerProvider> dependenciesProvider;

  private final javax.inject.Provider<AlarmRepository> repositoryProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public AlarmPresenterFactory(AlarmFragmentDagger.AlarmFragmentModule module,
      javax.inject.Provider<SchedulerProvider> dependenciesProvider,
      javax.inject.Provider<AlarmRepository> repositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AlarmPresenter get() {
    return provideInstance(module, dependenciesProvider, repositoryProvider, analyticsProvider);
  }

  public static AlarmPresenter provideInstance(AlarmFragmentDagger.AlarmFragmentModule module,
      javax.inject.Provider<SchedulerProvider> dependenciesProvider,
      javax.inject.Provider<AlarmRepository> repositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    // All three providers are resolved before the module is called, left to right. A failure in
    // any of them therefore surfaces before providePresenter runs.
    return providePresenter(module, dependenciesProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static AlarmPresenterFactory create(AlarmFragmentDagger.AlarmFragmentModule module,
      javax.inject.Provider<SchedulerProvider> dependenciesProvider,
      javax.inject.Provider<AlarmRepository> repositoryProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new AlarmPresenterFactory(module, dependenciesProvider, repositoryProvider, analyticsProvider);
  }

  public static AlarmPresenter providePresenter(AlarmFragmentDagger.AlarmFragmentModule instance,
      SchedulerProvider schedulers, AlarmRepository repository, AnalyticsTracker analytics) {
    // checkNotNull throws with this message when the module returns null, so callers never receive
    // a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(schedulers, repository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
