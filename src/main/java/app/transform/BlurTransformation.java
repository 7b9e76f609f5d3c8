/*
 * Blurs a bitmap by first shrinking it by the sampling factor and then blurring the small copy
 * with RenderScriptBlur, or with SoftwareBlur if RenderScript throws. radius and sampling are the
 * only state. equals, hashCode, toString and the disk cache key are all built from them, so two
 * instances with the same pair compare equal and write the same key.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.d_2;

import java.security.MessageDigest;

import app.blur.RenderScriptBlur;
import app.blur.SoftwareBlur;
import app.load.CacheKey;

public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation() {
        // Defaults are radius 25 and sampling 1, which means no downscaling.
        this(25, 1);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transformBitmap(@NonNull Context context, @NonNull d_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division: a 1000x750 source with sampling 4 gives a 250x187 bitmap, and sampling
        // 0 throws ArithmeticException. The returned bitmap keeps this reduced size, since
        // outWidth and outHeight are not used.
        int scaledWidth = toTransform.getWidth() / sampling;
        int scaledHeight = toTransform.getHeight() / sampling;

        Bitmap bitmap = pool.d(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        copyDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling lets the full source, drawn at 0,0, fill the smaller
        // bitmap; the filter flag smooths that downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // Falls back to the software blur when RenderScript fails
        try {
            return RenderScriptBlur.blur(context, bitmap, radius);
        } catch (RSRuntimeException e) {
            return SoftwareBlur.blur(bitmap, radius, true);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String string = "jp.wasabeef.glide.transformations.BlurTransformation.1"
                + radius + sampling;
        messageDigest.update(string.getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // With the defaults this is 737513610 + 25000 + 10 = 737538620.
        return 737513610
                + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
