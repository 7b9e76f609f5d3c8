/*
 * Disposes one held Disposable and stops observing the owner's lifecycle once the stored event
 * arrives, if it is pause, stop or destroy; any other event is ignored.
 */
package my.com.fendavel.android.shared.commons.observables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

class DisposedWithObserver : LifecycleEventObserver {

    // to keep track on which lifecycle event to react on
    lateinit var event: Lifecycle.Event
    /**
     * All three lateinit fields must be set before this observer is added to a lifecycle, or the
     * first event throws.
     */
    lateinit var owner: LifecycleOwner
    lateinit var disposable: Disposable

    fun disposeAndUnobserve(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        disposable.dispose()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            event == Lifecycle.Event.ON_PAUSE && event == this.event -> disposeAndUnobserve(owner)
            event == Lifecycle.Event.ON_STOP && event == this.event -> disposeAndUnobserve(owner)
            event == Lifecycle.Event.ON_DESTROY && event == this.event -> disposeAndUnobserve(owner)
        }
    }


}
