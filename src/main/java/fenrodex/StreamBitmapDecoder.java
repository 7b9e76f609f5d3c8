package fenrodex;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoder of InputStream source indicating if they can be decoded as {@link Bitmap}s by the
 * provided decoder, and decodes them when they can.
 *
 * @see StreamDecoder
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

    private final ArrayPool arrayPool;
    private final StreamDecoder streamDecoder;

    public StreamBitmapDecoder(StreamDecoder streamDecoder, ArrayPool arrayPool) {
        this.streamDecoder = streamDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
        @NonNull Options options) throws IOException {
        // Passes the stream and requested size straight to StreamDecoder, with no buffering here.
        return streamDecoder.decodeStream(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The same StreamDecoder answers both whether and how to decode, so the two stay in step.
        return streamDecoder.canDecodeStream(source, options);
    }
}
