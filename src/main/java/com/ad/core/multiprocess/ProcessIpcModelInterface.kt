package com.ad.core.multiprocess

import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the process foreground state three ways: the current value, a StateFlow, and listener
 * callbacks.
 */
interface ProcessIpcModelInterface {
    val isInForeground: Boolean
    val state: StateFlow<Boolean>

    /**
     * Listeners get each change after the StateFlow already holds the new value.
     */
    interface Listener {
        /**
         * Called when the foreground state of the process changes.
         *
         * @param newForegroundState The new foreground state
         */
        fun onUpdateProcessState(newForegroundState: Boolean)
    }

    /**
     * Subscribes to receive process lifecycle updates.
     *
     * @param listener The listener to add.
     */
    fun addListener(listener: Listener)

    /**
     * Cleans up observers and listeners.
     */
    fun cleanup()

    /**
     * Initializes the model.
     */
    fun initialize()

    /**
     * Unsubscribes from receiving process lifecycle updates.
     *
     * @param listener The listener to remove.
     */
    fun removeListener(listener: Listener)
}
