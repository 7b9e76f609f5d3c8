package my.com.fendavel.radiox;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test side: the gif decoder's native library (libpl_droidsonroids_gif.so) is built for devices and
 * cannot load on the JVM. Here no library is loaded and every gif is one blank 1x1 frame that ends at once
 * (the native calls that this does not name return 0, null or false). Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    @Implementation
    protected static void __staticInitializer__() {}

    /** Opens nothing (nor closes the descriptor: closing one reflects into java.io, which the JVM's modules refuse). */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {}

    @Implementation
    protected static int getWidth(long gifInfoPtr) { return 1; }

    @Implementation
    protected static int getHeight(long gifInfoPtr) { return 1; }

    /** A negative delay: no next frame, so no render task is scheduled again. */
    @Implementation
    protected static long renderFrame(long gifInfoPtr, Bitmap frameBuffer) { return -1; }
}
