/*
 * Builds the AlarmFormContract by resolving four dependencies and passing them to provideViewModel
 * on the AlarmFormModule. The dependencies are schedulers, a RadioRepository, an AlarmRepository
 * and an AnalyticsTracker. The constructor stores the module and providers unchanged, and nothing
 * is resolved until get or provideInstance runs. Each such call resolves all four providers again
 * and asks the module for a new contract. A null result is rejected.
 */
package my.com.fendavel.radiox.presentation.screens.alarmform;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class AlarmFormPresenterFactory implements javax.inject.Provider<AlarmFormContract> {
    private final AlarmFormFragmentProvider.AlarmFormModule module;

    private final javax.inject.Provider<SchedulerProvider> dependenciesProvider;

    /**
     * Source of the radio repository. It is resolved second, after schedulers and ahead of the
     * alarm repository.
     */
    private final javax.inject.Provider<RadioRepository> radioRepositoryProvider;

    /**
     * Source of the alarm repository, separate from the radio repository above; it is resolved
     * third.
     */
    private final javax.inject.Provider<AlarmRepository> repositoryProvider;

    /**
     * Source of analytics, resolved last.
     */
    private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

    public AlarmFormPresenterFactory(AlarmFormFragmentProvider.AlarmFormModule module,
                                     javax.inject.Provider<SchedulerProvider> dependenciesProvider,
                                     javax.inject.Provider<RadioRepository> radioRepositoryProvider,
                                     javax.inject.Provider<AlarmRepository> repositoryProvider,
                                     javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
        this.radioRepositoryProvider = radioRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AlarmFormContract get() {
        return provideInstance(module, dependenciesProvider, radioRepositoryProvider, repositoryProvider, analyticsProvider);
    }

    public static AlarmFormContract provideInstance(AlarmFormFragmentProvider.AlarmFormModule module,
                                                    javax.inject.Provider<SchedulerProvider> dependenciesProvider,
                                                    javax.inject.Provider<RadioRepository> radioRepositoryProvider,
                                                    javax.inject.Provider<AlarmRepository> repositoryProvider,
                                                    javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        // Evaluation runs left to right: schedulers, radio repository, alarm repository, then
        // analytics. An exception from any provider stops the chain before the module is called.
        return providePresenter(module, dependenciesProvider.get(), radioRepositoryProvider.get(), repositoryProvider.get(), analyticsProvider.get());
    }

    public static AlarmFormPresenterFactory create(AlarmFormFragmentProvider.AlarmFormModule module,
                                                   javax.inject.Provider<SchedulerProvider> dependenciesProvider,
                                                   javax.inject.Provider<RadioRepository> radioRepositoryProvider,
                                                   javax.inject.Provider<AlarmRepository> repositoryProvider,
                                                   javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
        return new AlarmFormPresenterFactory(module, dependenciesProvider, radioRepositoryProvider, repositoryProvider, analyticsProvider);
    }

    /**
     * Static entry point that takes already resolved dependencies, so a caller holding instances
     * can skip the providers entirely.
     */
    public static AlarmFormContract providePresenter(AlarmFormFragmentProvider.AlarmFormModule instance,
                                                     SchedulerProvider schedulers, RadioRepository radioRepository, AlarmRepository repository, AnalyticsTracker analytics) {
        // A null contract from provideViewModel becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideViewModel(schedulers, radioRepository, repository, analytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
