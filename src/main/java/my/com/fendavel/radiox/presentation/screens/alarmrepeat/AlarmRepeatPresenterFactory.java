/*
 * Produces an AlarmRepeatViewModel by getting a SchedulerProvider from an injected provider and
 * passing it to the module's provideViewModel method. get delegates to providePresenterFrom, which
 * resolves the dependency and calls providePresenter. providePresenter null-checks the module's
 * result before returning it.
 */
package my.com.fendavel.radiox.presentation.screens.alarmrepeat;

import dagger.internal.Preconditions;
import schedulers.SchedulerProvider;

public final class AlarmRepeatPresenterFactory implements javax.inject.Provider<AlarmRepeatViewModel> {
    private final AlarmRepeatBuilder.AlarmRepeatModule module;

    private final javax.inject.Provider<SchedulerProvider> dependencyProvider;

    public AlarmRepeatPresenterFactory(AlarmRepeatBuilder.AlarmRepeatModule module,
                                       javax.inject.Provider<SchedulerProvider> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public AlarmRepeatViewModel get() {
        // Each call reads the scheduler provider again and asks the module again; the component
        // adds caching by wrapping this factory in DoubleCheck.
        return providePresenterFrom(module, dependencyProvider);
    }

    public static AlarmRepeatViewModel providePresenter(AlarmRepeatBuilder.AlarmRepeatModule instance,
                                                        SchedulerProvider dependency) {
        // A null view model from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideViewModel(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AlarmRepeatPresenterFactory create(AlarmRepeatBuilder.AlarmRepeatModule module,
                                                     javax.inject.Provider<SchedulerProvider> dependencyProvider) {
        return new AlarmRepeatPresenterFactory(module, dependencyProvider);
    }

    public static AlarmRepeatViewModel providePresenterFrom(
            AlarmRepeatBuilder.AlarmRepeatModule module,
            javax.inject.Provider<SchedulerProvider> dependencyProvider) {
        return providePresenter(module, dependencyProvider.get());
    }
}
