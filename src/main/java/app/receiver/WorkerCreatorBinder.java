/*
 * Sets a PrayerBroadcastReceiver's workerCreator field directly from outside, so it must run
 * before the receiver uses that field.
 */
package app.receiver;

import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator;
import my.com.fendavel.radiox.presentation.services.prayeralarmreceiver.PrayerBroadcastReceiver;

public final class WorkerCreatorBinder {

	public static void injectWorkerCreator(PrayerBroadcastReceiver target, WorkerCreator workerCreator) {
		target.workerCreator = workerCreator;
	}
}
