/*
 * ExoPlayer load-error policy that returns a minimum retry count of 15 for every data type.
 */
package my.com.fendavel.player

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

class RetryLoadPolicy : DefaultLoadErrorHandlingPolicy() {

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return  15
    }

    companion object

}
