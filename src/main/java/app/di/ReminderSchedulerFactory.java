package app.di;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.presentation.services.reminder.ReminderSchedulingViewModel;
import schedulers.SchedulerProvider;

public final class ReminderSchedulerFactory {
    public static ReminderSchedulingViewModel provideReminderScheduler(ViewModelFactory viewModelFactory, SchedulerProvider schedulerProvider, ConfigRepository configRepository) {
        return dagger.internal.Preconditions.checkNotNull(viewModelFactory.createReminderSchedulingViewModel(schedulerProvider, configRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
