package coordinator

import io.reactivex.Observable

/**
 * What a started coordinator hands back to its parent: the screen's output events, and a signal
 * that the flow has finished (the parent then releases it and becomes current again).
 */
interface Coordinator<T> {
    val output: Observable<T>

    fun finished(): Observable<Unit>
}
