package schedulers

import io.reactivex.Scheduler

/**
 * Abstracts scheduler choice so other implementations can be swapped in.
 */
interface SchedulerProvider {

    fun mainThread(): Scheduler

    fun io(): Scheduler

    /** The UI thread: the same as [mainThread]. */
    fun ui(): Scheduler = mainThread()
}
