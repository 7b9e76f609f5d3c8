package http2

import okhttp3.internal.http2.ErrorCode
import stream.ByteSource

/**
 * Handle server-initiated streams.
 */
interface PushObserver {
    /**
     * Describes the request that the server intends to push a response for.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * Receives the response headers corresponding to a pushed request.
     */
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * A chunk of response data corresponding to a pushed request is next on `source`.
     */
    fun onData(streamId: Int, source: ByteSource, byteCount: Int, last: Boolean): Boolean

    /**
     * Indicates that `streamId` will not be used to push a request or response.
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Accepts every pushed stream and discards its data. */
        @JvmField
        val NO_OP: PushObserver = object : PushObserver {
            // Every callback accepts, whatever the stream id or headers.
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }

            override fun onData(streamId: Int, source: ByteSource, byteCount: Int, last: Boolean): Boolean {
                // Consumes exactly byteCount bytes so the next read from source starts after this
                // chunk rather than inside it.
                source.skip(byteCount.toLong())
                return true
            }

            // No per-stream state is kept, so a reset leaves nothing to release.
            override fun onReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
