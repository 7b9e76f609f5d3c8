package my.com.fendavel.android.shared.commons.observables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Disposing
 * If [automaticDisposal] is true, all disposables collected in the private composite disposable
 * the will be disposed once the lifecycle event specified in [event] is triggered
 *
 * Automatic disposal can be turned off completely by simply passing in [automaticDisposal] as false or
 * by triggering [dispose] whenever necessary
 * */
class DisposeBag(owner: LifecycleOwner,
                 private val event: Lifecycle.Event = DisposeBagDefaults.defaultEvent,
                 private val automaticDisposal: Boolean = true
) : Disposable, DisposableContainer, LifecycleEventObserver {

    private val lifecycle: Lifecycle = owner.lifecycle
    /**
     * Created on first use by add, remove, delete, dispose or isDisposed.
     */
    private val composite by lazy { CompositeDisposable() }

    init {
        // Registers during construction, so the bag follows the owner's lifecycle from the moment
        // it exists.
        this.lifecycle.addObserver(this)
    }

    override fun add(disposable: Disposable): Boolean {
        return composite.add(disposable)
    }

    override fun remove(disposable: Disposable): Boolean {
        return composite.remove(disposable)
    }

    override fun delete(disposable: Disposable): Boolean {
        return composite.delete(disposable)
    }

    // Cleaning up by disposing
    override fun dispose() {
        // Unregisters first so no later lifecycle event reaches dispose again. A disposed
        // composite disposes anything added afterwards and returns false.
        lifecycle.removeObserver(this)
        composite.dispose()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // With automatic disposal off, only an explicit dispose call clears the bag.
        if (!automaticDisposal) return

        when {
            // Only pause, stop or destroy can trigger disposal. A configured event of any other
            // kind never matches here.
            event == Lifecycle.Event.ON_PAUSE && event == this.event -> dispose()
            event == Lifecycle.Event.ON_STOP && event == this.event -> dispose()
            event == Lifecycle.Event.ON_DESTROY && event == this.event -> dispose()
        }
    }

    override fun isDisposed() = composite.isDisposed
}
