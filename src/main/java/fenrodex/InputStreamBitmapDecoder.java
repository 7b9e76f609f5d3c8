package fenrodex;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoder of InputStream source indicating if they can be decoded as WebP into {@link
 * android.graphics.Bitmap}s, and decodes them when they can.
 *
 * @see WebpBitmapDecoder
 */
public class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {

    private final WebpBitmapDecoder decoder;

    public InputStreamBitmapDecoder(WebpBitmapDecoder decoder) {
        this.decoder = decoder;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height,
        @NonNull Options options) throws IOException {
        // Returns null when WebpBitmapDecoder cannot read the stream.
        return decoder.decodeStream(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Returns false whenever DISABLE_BITMAP is set, whatever the stream holds.
        return decoder.canDecodeStream(source, options);
    }
}
