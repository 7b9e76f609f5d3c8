package fenrodex;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decoder of ByteBuffer source indicating if they can be decoded as {@link Bitmap}s by the provided
 * decoder of InputStream source, and decodes them when they can.
 *
 * @see StreamDecoder
 */
public class ByteBufferStreamDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    private final StreamDecoder streamDecoder;

    public ByteBufferStreamDecoder(StreamDecoder streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
        @NonNull Options options) throws IOException {
        // Decoding goes through the stream path while handles checks the buffer directly. Both
        // depend on StreamDecoder accepting the same input.
        InputStream stream = ByteBufferUtil.toStream(source);
        return streamDecoder.decodeStream(stream, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // The check is made on the buffer itself, before any stream is built from it.
        return streamDecoder.canDecodeBuffer(source, options);
    }
}
