/*
 * Assigns a ReminderSchedulingViewModel directly to a receiver's viewModel field, without a null
 * check.
 */
package my.com.fendavel.radiox.presentation.services.reminder;

public final class ReminderSchedulingBroadcastReceiverMembersInjector {
    public static void injectViewModel(ReminderSchedulingBroadcastReceiver instance,
            ReminderSchedulingViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
