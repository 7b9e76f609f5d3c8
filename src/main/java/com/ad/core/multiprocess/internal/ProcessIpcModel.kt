/*
 * Tracks whether the whole app process is in the foreground by observing ProcessLifecycleOwner,
 * copying the flag into a StateFlow and pushing each change to weakly held listeners. initialize
 * registers the observer and cleanup removes it and clears the listeners, and an initialized flag
 * makes repeated calls of either one do nothing. Listeners are kept as WeakReferences in a
 * CopyOnWriteArrayList, so each loop runs over a snapshot, and cleared references are pruned on
 * every add or remove.
 */
package com.ad.core.multiprocess.internal

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ad.core.multiprocess.ProcessIpcModelInterface
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProcessIpcModel : ProcessIpcModelInterface {
    /**
     * Weak references mean this model never keeps a listener alive; a listener collected without
     * removeListener stays as an empty reference until the next prune.
     */
    @VisibleForTesting
    internal var listenerList: CopyOnWriteArrayList<WeakReference<ProcessIpcModelInterface.Listener>> =
        CopyOnWriteArrayList<WeakReference<ProcessIpcModelInterface.Listener>>()

    override val isInForeground: Boolean
        get() = foreground

    /**
     * Starts false and changes only when ON_START or ON_STOP arrives after initialize.
     */
    private var foreground = false
    private var initialized = false

    @VisibleForTesting
    internal val appLifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            foreground = true
            mutableState.value = isInForeground
            for (listenerRef in listenerList) {
                listenerRef.get()?.onUpdateProcessState(isInForeground)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            foreground = false
            mutableState.value = isInForeground
            for (listenerRef in listenerList) {
                listenerRef.get()?.onUpdateProcessState(isInForeground)
            }
        }
    }

    /**
     * Built after the observer, but the observer reads it only when an event fires, which is after
     * construction; its initial value is false.
     */
    private val mutableState = MutableStateFlow(isInForeground)
    override val state : StateFlow<Boolean> = mutableState

    /**
     * Removes any null references in the listeners list.
     */
    fun pruneListeners() {
        // The iterator walks a snapshot, so removing from the list inside the loop does not throw;
        // WeakReference has identity equality, so remove drops exactly that reference.
        val iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            val listenerRef = iterator.next()
            if (listenerRef.get() == null) {
                listenerList.remove(listenerRef)
            }
        }
    }

    override fun addListener(listener: ProcessIpcModelInterface.Listener) {
        pruneListeners()

        // Compares with ==, so a listener equal to one already registered is not added a second
        // time.
        for (listenerRef in listenerList) {
            if (listenerRef.get() == listener) {
                return
            }
        }

        listenerList.add(WeakReference(listener))
    }

    override fun cleanup() {
        // Cleanup before initialize returns here and leaves any added listeners in the list.
        if (!initialized) {
            return
        }
        initialized = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        listenerList.clear()
    }

    override fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        // If the process is already started, the lifecycle brings the new observer up to date at
        // once, so onStart runs during this call.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun removeListener(listener: ProcessIpcModelInterface.Listener) {
        pruneListeners()

        // Removes every reference whose referent equals the listener, not only the first.
        val iterator = listenerList.iterator()
        while (iterator.hasNext()) {
            val listenerRef = iterator.next()
            if (listenerRef.get() == listener) {
                listenerList.remove(listenerRef)
            }
        }
    }
}
