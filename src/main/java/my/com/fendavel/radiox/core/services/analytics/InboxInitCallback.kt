package my.com.fendavel.radiox.core.services.analytics

import com.clevertap.android.sdk.k_2
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import io.reactivex.ObservableEmitter

/**
 * Both callbacks emit the same full list, or an empty list when no instance exists. The emitter is
 * never completed here.
 */
class InboxInitCallback(
    private val emitter: ObservableEmitter<List<InboxNotification>>,
    private val analytics: CleverTapAnalytics
) : k_2 {
    override fun a() {
        emitter.onNext(analytics.cleverTapInstance()?.r()?.map { InboxNotification(it) } ?: emptyList())
    }

    override fun b() {
        emitter.onNext(analytics.cleverTapInstance()?.r()?.map { InboxNotification(it) } ?: emptyList())
    }
}
