package http2

/**
 * Settings of an HTTP/2 connection, stored by setting id.
 */
class Settings {
    /** Bitfield of which flags that values contains.  */
    private var flags: Int = 0
    /**
     * Indexed directly by setting id. An id that was never set reads as 0 here, so check isSet
     * first.
     */
    private val values: IntArray = IntArray(COUNT)

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return (flags and bit) != 0
    }

    operator fun get(id: Int): Int {
        return values[id]
    }

    /**
     * Ids outside 0 until COUNT are dropped, so flags only ever holds bits 0 to 9.
     */
    fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }

        val bit = 1 shl id
        flags = flags or bit
        values[id] = value
        return this
    }

    fun size(): Int {
        // Counts distinct ids set. Setting ids 1 and 4, then 1 again, gives 2.
        return Integer.bitCount(flags)
    }

    fun getHeaderTableSize(): Int {
        val bit = 1 shl HEADER_TABLE_SIZE
        // -1 marks the setting as absent.
        return if ((flags and bit) != 0) values[HEADER_TABLE_SIZE] else -1
    }

    fun getMaxConcurrentStreams(): Int {
        val bit = 1 shl MAX_CONCURRENT_STREAMS
        return if ((flags and bit) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    public fun getMaxFrameSize(defaultValue: Int): Int {
        val bit = 1 shl MAX_FRAME_SIZE
        return if ((flags and bit) != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    public fun getInitialWindowSize(): Int {
        val bit = 1 shl INITIAL_WINDOW_SIZE
        // 65535 is used when the peer has not sent this setting.
        return if ((flags and bit) != 0) values[INITIAL_WINDOW_SIZE] else 65535
    }

    /**
     * Values set in other overwrite ours. Ids unset in other keep their current value.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    companion object {
        /**
         * Bounds the accepted ids and keeps every flag bit within one Int.
         */
        const val COUNT: Int = 10

        /** Peer request to limit dynamic header compression.  */
        const val HEADER_TABLE_SIZE: Int = 1

        /** Maximum number of concurrent streams.  */
        const val MAX_CONCURRENT_STREAMS: Int = 4
        const val MAX_FRAME_SIZE: Int = 5

        /** Flow control value describing receive window allocation.  */
        const val INITIAL_WINDOW_SIZE: Int = 7
    }
}
