/*
 * Ignores the response body and only writes a debug log entry under the tag "Test".
 */
package my.com.fendavel.radiox.presentation.screens.games

import android.util.Log

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse

object NotifyPendingClaimSuccess : (EmptyResponse) -> Unit {
            override fun invoke(response: EmptyResponse) {
                Log.d("Test", "Notify")
            }

}
