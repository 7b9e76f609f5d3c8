/*
 * Acts as a function object from a wrapped middleware event list to Observable<Unit>, so it can be
 * passed to flatMap. It writes PREF_EVENT_LIST through the repository's internal storageService
 * and emits Unit once that is done.
 */
package my.com.fendavel.radiox.core.repositories.event

import app.util.GsonHolder
import network.unwrap
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response
import my.com.fendavel.radiox.core.models.EventDataModel
import io.reactivex.Observable
// Stores the first event of the response, or clears the stored event when the list is empty
internal class UpdateEventCallback(private val eventMiddlewareRepository: DefaultEventRepository) :
    (my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response<Response<List<EventDataModel>>>) -> Observable<Unit> {
    override fun invoke(invoke: my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response<Response<List<EventDataModel>>>): Observable<Unit> = run {

        // unwrap is not caught here, so a throw propagates to the caller, and inside flatMap it
        // becomes the stream's error.
        val response = unwrap(invoke)
        if(response.response.isEmpty()) {
            eventMiddlewareRepository.storageService.putString("PREF_EVENT_LIST", "")
        }

        // Only the first event is kept and the rest are dropped; for an empty list this is null,
        // so the blank written above stays.
        val event = response.response.firstOrNull()
        event?.let {
            val eventString = GsonHolder.gson.toJson(it)
            eventMiddlewareRepository.storageService.putString("PREF_EVENT_LIST", eventString)
        }

        Observable.just(Unit)
    }
}
