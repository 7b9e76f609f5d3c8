/*
 * Adapts InputStream sources to the ByteBuffer animated WebP decoder. decode reads the whole
 * stream into a byte array, wraps it, and delegates. handles applies its own DISABLE_ANIMATION
 * option, separate from the buffer decoder's, and then asks the header parser, using the array
 * pool.
 */
package fenrodex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes animating {@link WebpDrawable}s from {@link InputStream}s.
 */
public class AnimatedWebpStreamDecoder implements ResourceDecoder<InputStream, WebpDrawable> {

    /**
     * In-memory option, false by default; when true, handles rejects every stream so another
     * decoder can take it.
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.integration.webp.decoder.StreamFenroDex.DisableAnimation", false);

    /**
     * Receives the wrapped stream bytes; it is given the same width, height and options that came
     * into decode.
     */
    private final ResourceDecoder<ByteBuffer, WebpDrawable> byteBufferDecoder;
    private final ArrayPool arrayPool;

    public AnimatedWebpStreamDecoder(ResourceDecoder<ByteBuffer, WebpDrawable> byteBufferDecoder,
        ArrayPool arrayPool) {
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull InputStream source, int width, int height,
        @NonNull Options options) throws IOException {
        // The whole stream is buffered in memory, and a null result makes decode return null
        // without calling the buffer decoder.
        byte[] data = WebpUtils.toByteArray(source);
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        // The wrapped buffer starts at position zero, so the buffer decoder copies every byte that
        // was read.
        return byteBufferDecoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_ANIMATION)) {
            return false;
        }
        return WebpHeaderParser.e(WebpHeaderParser.b(source, arrayPool));
    }
}
