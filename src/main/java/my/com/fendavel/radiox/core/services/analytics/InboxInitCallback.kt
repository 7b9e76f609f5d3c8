/*
 * Bridges SDK inbox callbacks into an RxJava emitter. When the inbox initializes, and on every
 * message update, it converts all current inbox messages to InboxNotification and emits the full
 * list, or an empty list when the SDK instance is missing.
 */
package my.com.fendavel.radiox.core.services.analytics

import com.clevertap.android.sdk.CTInboxListener
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import io.reactivex.ObservableEmitter

class InboxInitCallback(
    private val emitter: ObservableEmitter<List<InboxNotification>>,
    private val analytics: CleverTapAnalytics
) : CTInboxListener {
    override fun inboxDidInitialize() {
        emitter.onNext(analytics.cleverTapInstance()?.allInboxMessages?.map { InboxNotification(it) } ?: emptyList())
    }

    override fun inboxMessagesDidUpdate() {
        emitter.onNext(analytics.cleverTapInstance()?.allInboxMessages?.map { InboxNotification(it) } ?: emptyList())
    }
}
