/*
 * Pipes an Observable into a Subject, forwarding each item, error and completion, and returns the
 * subscription so the caller can end the forwarding.
 */
package my.com.fendavel.android.shared.commons.observables

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import app.logging.AndroidLogger

fun <T : Any> Observable<T>.bind(to: Subject<T>) : Disposable {

    val onComplete: () -> Unit = { to.onComplete() }
    // Logs the message, blank when null, and the stack trace under the receiver's class name, then
    // passes the error on.
    val onError: (Throwable) -> Unit = {
        AndroidLogger.logError(this.javaClass.simpleName, "Bind Error: ${it.message ?: ""}")
        AndroidLogger.logError(this.javaClass.simpleName, it.stackTraceToString())
        to.onError(it)
    }
    val onNext: (T) -> Unit = {
        to.onNext(it)
    }

    // (onNext: Consumer<T>, onError: Consumer<Throwable>?, onComplete: Action?)
    return this.subscribe(
            onNext,
            onError,
            onComplete
    )
}
