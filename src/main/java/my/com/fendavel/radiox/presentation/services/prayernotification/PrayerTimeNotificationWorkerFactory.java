/*
 * Creates a PrayerTimeNotificationWorker from the given context and worker parameters, with no
 * other dependencies.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public final class PrayerTimeNotificationWorkerFactory implements ChildWorkerFactory {
    @Override
    public ListenableWorker create(Context appContext, WorkerParameters workerParams) {
        // A new worker is built on each call.
        return new PrayerTimeNotificationWorker(appContext, workerParams);
    }
}
