package app.boot;

import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import my.com.fendavel.radiox.presentation.services.boot.BootReceiver;

/**
 * Assigns the given objects straight to the receiver's fields, with no null checks.
 */
public final class BootReceiverMembersInjector {

  public static void injectAlarmRepository(BootReceiver instance, AlarmRepository alarmRepository) {
    instance.alarmRepository = alarmRepository;
  }
}
