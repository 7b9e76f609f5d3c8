/*
 * Decodes a ByteBuffer that holds an animated WebP into a WebpDrawable. handles checks the
 * DISABLE_ANIMATION option before the WebP header parser. decode copies the remaining bytes into a
 * WebpImage, derives a sample size from the image and requested sizes, and drives a FenroDex frame
 * decoder to its first frame. Every decode call shares the frame loader and bitmap pool built in
 * the constructor, and the returned drawable keeps the decoder for later frames.
 */
package fenrodex;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes animating {@link WebpDrawable}s from a {@link ByteBuffer}.
 */
public class AnimatedWebpByteBufferDecoder implements ResourceDecoder<ByteBuffer, WebpDrawable> {

    /**
     * In-memory option, false by default; when true, handles rejects every source so another
     * decoder can take the buffer.
     */
    public static final Option<Boolean> DISABLE_ANIMATION =
            Option.memory("com.bumptech.glide.integration.webp.decoder.ByteBufferFenroDex.DisableAnimation", false);

    private final Context context;
    private final BitmapPool bitmapPool;

    private final GifBitmapProvider frameLoader;

    public AnimatedWebpByteBufferDecoder(Context context, ArrayPool arrayPool, BitmapPool bitmapPool) {
        // Keeps the application context instead of the passed one, and every WebpDrawable built
        // here receives it.
        this.context = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        // Frame bitmaps and byte arrays are drawn from the pools passed in, and one loader is
        // reused across all decodes.
        this.frameLoader = new GifBitmapProvider(bitmapPool, arrayPool);
    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull ByteBuffer source, int width, int height,
                                         @NonNull Options options) throws IOException {
        // Copying the bytes moves source's position to its limit before source is handed to
        // FenroDex.
        byte[] data = new byte[source.remaining()];
        source.get(data, 0, data.length);
        WebpImage webpImage = WebpImage.create(data);
        // The sample size comes from the image's own size and the requested width and height, so
        // it can only be known after the WebpImage is created.
        int sampleSize = WebpUtils.getSampleSize(webpImage.getWidth(), webpImage.getHeight(), width, height);
        // Reads the frame cache strategy from the request options and passes it on to the frame
        // decoder unchanged.
        WebpFrameCacheStrategy frameCacheStrategy = options.get(GlideOptions.FRAME_CACHE_STRATEGY);
        FenroDex decoder = new FenroDex(frameLoader, webpImage, source, sampleSize, frameCacheStrategy);
        // advance must come before getNextFrame so that the decoder points at a frame when the
        // first bitmap is read.
        decoder.advance();
        Bitmap firstFrame = decoder.getNextFrame();
        // If no first frame could be produced, no drawable is built and the caller gets null.
        if (firstFrame == null) {
            return null;
        }
        UnitTransformation<Bitmap> unitTransformation = UnitTransformation.get();
        // The drawable takes the requested width and height, the decoder for later frames, and the
        // already decoded first frame, with an identity transformation.
        return new ContainerState(new WebpDrawable(context, decoder, bitmapPool, unitTransformation, width, height, firstFrame));
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_ANIMATION)) {
            return false;
        }
        // Only reached when animation is enabled; the answer then comes from the header parser
        // calls on the buffer.
        return WebpHeaderParser.e(WebpHeaderParser.c(source));
    }
}
