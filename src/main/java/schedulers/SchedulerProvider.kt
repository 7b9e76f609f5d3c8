package schedulers

import io.reactivex.Scheduler

/**
 * Abstracts scheduler choice so other implementations can be swapped in.
 */
interface SchedulerProvider {

    fun mainThread2(): Scheduler

    fun io2(): Scheduler
}
