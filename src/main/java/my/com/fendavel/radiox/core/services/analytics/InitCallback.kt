/*
 * Bridges the AWSMobileClient initialization callback into an RxJava emitter. On success it logs
 * the user state and emits it with onNext, and that emission lets KinesisAnalyticsService create
 * its recorder. On failure it logs the exception and forwards it with onError, which ends that
 * stream.
 */
package my.com.fendavel.radiox.core.services.analytics

import app.logging.AndroidLogger
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import io.reactivex.ObservableEmitter

// Callback
class InitCallback(
    private val service: KinesisAnalyticsService,
    private val emitter: ObservableEmitter<UserStateDetails>
) : Callback<UserStateDetails> {

    override fun onResult(userStateDetails: UserStateDetails) {
        AndroidLogger.logDebug(service.logTag, "Initialization Success: ${userStateDetails.getUserState().name}")
        emitter.onNext(userStateDetails)
    }

    override fun onError(ex: Exception) {
        AndroidLogger.logErrorWithThrowable(service.logTag, "Initialization Error.", ex)
        emitter.onError(ex)
    }
}
