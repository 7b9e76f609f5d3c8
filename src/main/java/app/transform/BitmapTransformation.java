/*
 * Base class for bitmap transformations. The final transform method checks the requested size,
 * resolves Integer.MIN_VALUE to the source bitmap's own width or height, and hands the bitmap to
 * the subclass's transformBitmap. If the subclass returns a bitmap equal to the input, the
 * original resource is returned unchanged; otherwise the new bitmap is passed with the pool to
 * e_2.c and that value is returned.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.d_2;
import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.load.resource.bitmap.e_2;

import app.support.SizeUtils;

import app.load.ResourceTransformation;

public abstract class BitmapTransformation implements ResourceTransformation<Bitmap> {

    @NonNull
    @Override
    public final s_2<Bitmap> transform(
            @NonNull Context context,
            @NonNull s_2<Bitmap> resource,
            int outWidth,
            int outHeight) {
        if (!SizeUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                    + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        d_2 pool = com.bumptech.glide.b_2.c(context).f();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE means keep the source size: for a 640x480 source with outWidth
        // MIN_VALUE and outHeight 200, transformBitmap receives 640 and 200.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);

        final s_2<Bitmap> result;
        if (!toTransform.equals(transformed)) {
            result = e_2.c(transformed, pool);
        } else {
            result = resource;
        }

        return result;
    }

    /**
     * Lets subclasses give a new bitmap the source's density, so it draws at the same scale.
     */
    void copyDensity(@NonNull Bitmap original, @NonNull Bitmap result) {
        result.setDensity(original.getDensity());
    }

    protected abstract Bitmap transformBitmap(@NonNull Context context,
                                              @NonNull d_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);

}
