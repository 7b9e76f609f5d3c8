/*
 * Contract for per-worker builders that PrayerWorkerFactory looks up by worker class.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(appContext: Context, params: WorkerParameters) : ListenableWorker
}
