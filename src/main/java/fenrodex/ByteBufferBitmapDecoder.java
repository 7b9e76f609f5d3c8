package fenrodex;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decoder of ByteBuffer source indicating if they can be decoded as WebP into {@link
 * android.graphics.Bitmap}s, and decodes them when they can.
 *
 * @see WebpBitmapDecoder
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

    private final WebpBitmapDecoder decoder;

    public ByteBufferBitmapDecoder(WebpBitmapDecoder decoder) {
        this.decoder = decoder;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height,
        @NonNull Options options) throws IOException {
        // The result can be null and is passed straight through from WebpBitmapDecoder.
        return decoder.decodeBuffer(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // Returns false whenever DISABLE_BITMAP is set in the options, whatever the buffer
        // contains.
        return decoder.canDecodeBuffer(source, options);
    }
}
