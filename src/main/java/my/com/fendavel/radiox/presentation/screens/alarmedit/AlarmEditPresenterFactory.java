/*
 * Supplies an AlarmEditViewModel by resolving a SchedulerProvider and an AlarmRepository from
 * their providers. Both are passed to createViewModel on the held ViewModelFactory module. Unlike
 * the alarm presenter path, there is no analytics dependency. Every get resolves both providers
 * and calls createViewModel again, so single-instance behavior must come from a wrapper such as
 * the DoubleCheck the component applies.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit;

import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import schedulers.SchedulerProvider;

public final class AlarmEditPresenterFactory implements javax.inject.Provider<AlarmEditViewModel> {
    private final AlarmEditFragmentFactory.ViewModelFactory module;

    /**
     * Source of the schedulers argument; it is queried once per get call, before the repository.
     */
    private final javax.inject.Provider<SchedulerProvider> dependenciesProvider;

    private final javax.inject.Provider<AlarmRepository> repositoryProvider;


    public AlarmEditPresenterFactory(AlarmEditFragmentFactory.ViewModelFactory module,
                                     javax.inject.Provider<SchedulerProvider> dependenciesProvider,
                                     javax.inject.Provider<AlarmRepository> repositoryProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AlarmEditViewModel get() {
        return provideInstance(module, dependenciesProvider, repositoryProvider);
    }

    public static AlarmEditViewModel provideInstance(AlarmEditFragmentFactory.ViewModelFactory module,
                                                     javax.inject.Provider<SchedulerProvider> dependenciesProvider,
                                                     javax.inject.Provider<AlarmRepository> repositoryProvider) {
        // Arguments are evaluated left to right, so the scheduler provider runs before the
        // repository provider.
        return providePresenter(module, dependenciesProvider.get(), repositoryProvider.get());
    }

    public static AlarmEditPresenterFactory create(AlarmEditFragmentFactory.ViewModelFactory module,
                                                   javax.inject.Provider<SchedulerProvider> dependenciesProvider,
                                                   javax.inject.Provider<AlarmRepository> repositoryProvider) {
        return new AlarmEditPresenterFactory(module, dependenciesProvider, repositoryProvider);
    }

    public static AlarmEditViewModel providePresenter(AlarmEditFragmentFactory.ViewModelFactory instance,
                                                      SchedulerProvider schedulers, AlarmRepository repository) {
        // Rejects a null view model with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.createViewModel(schedulers, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
