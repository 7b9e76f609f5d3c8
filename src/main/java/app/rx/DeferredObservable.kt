package app.rx

import io.reactivex.Observable
import p2.PView

abstract class DeferredObservable<T> : Observable<T>() {
    /**
     * Override this to emit any value you want on the downstream observer.
     */
    protected abstract fun emitValue(observer: PView<in T>)

    /**
     * Override this to signal which value should be provided to observers
     * after [.emitValue] has been called on subscription
     */
    protected abstract fun produceValue(): T

    /**
     * Immediately signal the values to any subscribing observers
     * @param observer the downstream observer
     */
    protected override fun subscribeActual(observer: PView<in T>) {
        // emitValue always runs first, so the produced value arrives after anything emitValue
        // sent.
        emitValue(observer)
        observer.onNext(produceValue())
    }

    fun toObservable(): Observable<T> {
        // Subscribers of this view only get emitValue; produceValue is never called for them.
        return DelegatingObservable()
    }

    private inner class DelegatingObservable : Observable<T>() {
        override fun subscribeActual(observer: PView<in T>) {
            this@DeferredObservable.emitValue(observer)
        }
    }
}
