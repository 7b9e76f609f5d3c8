/*
 * Hands out ByteBuffers from ByteBufferList, with each size clamped between minSize and
 * ByteBufferList.MAX_ITEM_SIZE.
 */
package app.util;

import com.koushikdutta.async.ByteBufferList;

import java.nio.ByteBuffer;

public class BufferAllocator {
    int currentSize = 0;
    int minSize = 4096;
    final int maxSize = ByteBufferList.MAX_ITEM_SIZE;

    public ByteBuffer allocateDefault() {
        return allocate(currentSize);
    }

    public ByteBuffer allocate(int wanted) {
        // Example: wanted 100 with the default minSize yields a 4096 request.
        return ByteBufferList.obtain(Math.min(Math.max(wanted, minSize), maxSize));
    }

    public void setCurrentSize(long currentSize) {
        // The long is cast to int before doubling, so 3000 stores 6000.
        this.currentSize = (int)currentSize * 2;
    }

    public int getMinSize() {
        return minSize;
    }

    // sets the minimum size
    public BufferAllocator setMinSize(int minSize) {
        this.minSize = minSize;
        return this;
    }
}
