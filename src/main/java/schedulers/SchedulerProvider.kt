package schedulers

import io.reactivex.Scheduler

/**
 * Abstracts scheduler choice so other implementations can be swapped in.
 */
interface SchedulerProvider {

    fun mainThread2(): Scheduler

    fun io2(): Scheduler

    /** Names most callers use for the two schedulers above. */
    fun mainThread(): Scheduler = mainThread2()

    fun io(): Scheduler = io2()

    /** The UI thread: the same as [mainThread]. */
    fun ui(): Scheduler = mainThread2()
}
