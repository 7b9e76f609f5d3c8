/*
 * Decodes a WebP image from a stream or a buffer into one still Bitmap. Stream input is read into
 * a byte array and routed through decodeBuffer, which builds a WebpImage, picks a sample size,
 * takes the first frame from a FenroDex decoder and clears that decoder afterwards. The canDecode
 * methods check the DISABLE_BITMAP option before the header parser. The pools and the frame loader
 * set up in the constructor are shared by all calls.
 */
package fenrodex;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Decodes WebP images into {@link android.graphics.Bitmap}s.
 */
public class WebpBitmapDecoder {

    /**
     * In-memory option, false by default; when true, both canDecode methods return false without
     * reading the source.
     */
    public static final Option<Boolean> DISABLE_BITMAP =
            Option.memory("com.bumptech.glide.integration.webp.decoder.AnimatedWebpBitmapDecoder.DisableBitmap", false);

    private final ArrayPool arrayPool;
    private final BitmapPool bitmapPool;

    /**
     * Built once from the two pools, so every frame decode draws bitmaps and arrays from them.
     */
    private final GifBitmapProvider frameLoader;

    public WebpBitmapDecoder(ArrayPool arrayPool, BitmapPool bitmapPool) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.frameLoader = new GifBitmapProvider(bitmapPool, arrayPool);
    }

    /**
     * Reads the whole stream and decodes it into a {@link Bitmap} resource, or returns null if
     * the stream could not be read.
     */
    public Resource<Bitmap> decodeStream(InputStream source, int width, int height, Options options)
        throws IOException {
        byte[] data = WebpUtils.toByteArray(source);
        // A null byte array means nothing usable was read, and null is returned before any WebP
        // parsing.
        if (data == null) {
            return null;
        }
        return decodeBuffer(ByteBuffer.wrap(data), width, height, options);
    }

    public Resource<Bitmap> decodeBuffer(ByteBuffer byteBuffer, int width, int height, Options options)
        throws IOException {
        // Copying the bytes moves byteBuffer's position to its limit before the buffer is handed
        // to FenroDex.
        byte[] data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data, 0, data.length);
        WebpImage webpImage = WebpImage.create(data);
        // Derived from the decoded image dimensions against the requested width and height before
        // the frame decoder is created.
        int sampleSize = WebpUtils.getSampleSize(webpImage.getWidth(), webpImage.getHeight(), width, height);
        // Unlike the animated decoder, no frame cache strategy is passed, since only one frame is
        // taken.
        FenroDex decoder = new FenroDex(frameLoader, webpImage, byteBuffer, sampleSize);
        try {
            // Moves the decoder onto its first frame, which the next line then reads.
            decoder.advance();
            Bitmap bitmap = decoder.getNextFrame();
            // Glide's BitmapResource.obtain yields null when the bitmap is null, so a failed frame
            // read returns null.
            return BitmapResource.obtain(bitmap, bitmapPool);
        } finally {
            // Runs even when advance or getNextFrame throws, so the decoder is always cleared once
            // the single frame has been taken or the attempt has failed.
            decoder.clear();
        }
    }

    public boolean canDecodeStream(InputStream source, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_BITMAP)) {
            return false;
        }
        // Reads the stream header with the array pool; the stream position after this call is up
        // to the parser and the caller.
        return WebpHeaderParser.e(WebpHeaderParser.b(source, arrayPool));
    }

    public boolean canDecodeBuffer(ByteBuffer byteBuffer, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_BITMAP)) {
            return false;
        }
        // Same check as for streams, run on the buffer directly without the array pool.
        return WebpHeaderParser.e(WebpHeaderParser.c(byteBuffer));
    }
}
