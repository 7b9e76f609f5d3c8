package my.com.fendavel.android.shared.commons.observables

import app.logging.AndroidLogger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Forwards every item to [to] (a subject of a view model or screen). Errors are logged and end
 * this binding only; completion is not passed on, so the target stays open for other sources.
 */
infix fun <T> Observable<out T>.bindTo(to: Observer<in T>): Disposable =
    subscribe({ to.onNext(it) }, {
        AndroidLogger.logError(javaClass.simpleName, "Bind Error: ${it.message ?: ""}")
    })

/** Same as [bindTo], for a screen's output subject. */
infix fun <T> Observable<out T>.bindOutputTo(output: Observer<in T>): Disposable = bindTo(output)

/** Same as [bindTo], for a screen's output subject. */
infix fun <T> Observable<out T>.emitTo(output: Observer<in T>): Disposable = bindTo(output)

/** Same as [bindTo], for the events subject of a list adapter. */
infix fun <T> Observable<out T>.notifyEventTo(events: Observer<in T>): Disposable = bindTo(events)

/**
 * Keeps this subscription in [bag] until the bag is disposed. A null bag leaves it untracked.
 */
infix fun Disposable.disposedBy(bag: DisposeBag?) {
    bag?.add(this)
}

/** Same as [bindTo], with the target and the source named. */
fun <T> bindTo(dest: Observer<in T>, src: Observable<out T>): Disposable = src.bindTo(dest)
