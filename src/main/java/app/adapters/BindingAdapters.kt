/*
 * Data-binding adapters for images and visibility. The two android:src adapters are chosen by the
 * bound value's type, Drawable or String; the unannotated functions at the end forward for calls
 * from code.
 */
@file:JvmName("BindingAdapters")

package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider

@BindingAdapter("android:src")
fun setImageSrc(
    view: ImageView,
    drawable: Drawable?,
) {
    // A null drawable keeps whatever image the view already shows instead of clearing it.
    if (drawable != null) {
        view.setImageDrawable(drawable)
    }
}

@BindingAdapter("android:src")
fun loadImageUri(
    view: ImageView,
    imageUri: String?,
) {
    // A null URI becomes an empty string, so the loader is still called for this view.
    GlideImageLoaderProvider
        .getInstance()
        .displayImage(imageUri ?: "", view)
}

@BindingAdapter("visible")
fun setVisible(
    view: View,
    visible: Boolean?,
) {
    // Null and false both give GONE, which also frees the view's layout space.
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}

fun visible(
    view: View,
    visible: Boolean?,
) = setVisible(view, visible)

fun setDrawable(
    view: ImageView,
    drawable: Drawable?,
) = setImageSrc(view, drawable)

fun loadImage(
    view: ImageView,
    imageUri: String?,
) = loadImageUri(view, imageUri)

fun setImageUri(
    view: ImageView,
    imageUri: String?,
) = loadImageUri(view, imageUri)
