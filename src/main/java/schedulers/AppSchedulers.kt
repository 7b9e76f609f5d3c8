/*
 * Supplies the main-thread and io schedulers from one shared SchedulerProvider instance, created
 * on the first call to get or getInstance.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulers private constructor() : SchedulerProvider {

    override fun mainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    companion object {

        /**
         * Stays null until the first get; afterwards every call returns this same object.
         */
        private var instance: SchedulerProvider? = null

        // Lazily creates the shared provider on first access
        fun get(): SchedulerProvider {
            if (instance == null) {
                instance = AppSchedulers()
            }
            return instance as SchedulerProvider
        }

        /** The same shared provider as [get]. */
        @JvmStatic
        fun getInstance(): SchedulerProvider = get()
    }
}
