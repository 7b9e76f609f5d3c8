/*
 * Displays images with Picasso. init() stores the Context and installs a Picasso singleton with an
 * OkHttp3 downloader and an LRU memory cache. isReady(), which checks for a non-null context,
 * gates every Picasso request, so calls made before init() do nothing. Several methods skip
 * Picasso for an empty or blank URL and show a random solid-colour placeholder from
 * colorDrawables, which nextPlaceholder() fills on demand from five default colours. Each load
 * attaches a small Callback that sets the caller's scale type on success and shows a colour
 * placeholder on failure; displayImageWithError loads an error resource instead.
 */
package my.com.fendavel.android.shared.commons.images

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import java.io.IOException
import io.reactivex.Observable

class PicassoImageLoader : ImageLoader {

    /**
     * Hex RGB values without the '#'; setPlaceholderColors adds it before Color.parseColor, which
     * throws IllegalArgumentException on a malformed value.
     */
    private val placeholderColors = listOf(
        "d3cddd", "d8e3e5", "dedac8", "f2e4e6", "ddc8b9")
    /**
     * One oval GradientDrawable per colour, rebuilt together with colorDrawables by
     * setPlaceholderColors.
     */
    private val placeholderDrawables = ArrayList<Drawable>()
    /**
     * One rectangular ColorDrawable per colour; nextPlaceholder() picks from this pool.
     */
    private val colorDrawables = ArrayList<Drawable>()

    private var context: Context? = null

    /**
     * Picks a random colour. If the pool is empty, because it was never set or was set to an empty
     * list, it is refilled from the five defaults first.
     */
    private fun nextPlaceholder(): Drawable {
        if (colorDrawables.isNotEmpty()) {
            return colorDrawables.random()
        } else {
            setPlaceholderColors(placeholderColors)
            return colorDrawables.random()
        }
    }

    /**
     * Used by displayImageWithError. On success it forces CENTER_CROP. On failure it loads
     * resError through the Picasso singleton, fitted and centre-cropped.
     */
    class PlaceholderErrorCallback(val view: ImageView, val resError: Int) : Callback {
        override fun onSuccess() {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        override fun onError(e: Exception) {
            Picasso.get()
                .load(resError)
                .fit()
                .centerCrop()
                .noFade()
                .into(view)
        }
    }

    /**
     * The resource is always fitted and centre-cropped, and the requested scaleType reaches the
     * view only after a successful load.
     */
    private fun loadResource(res: Int, imageView: ImageView, scaleType: ImageView.ScaleType) {
        if (!isReady()) {
            return
        }

        Picasso
            .get()
            .load(res)
            .centerCrop()
            .fit()
            .placeholder(nextPlaceholder())
            .noFade()
            .into(imageView, ResourceScaleCallback(imageView, scaleType, this))
    }

    class ResourceScaleCallback(
        private val view: ImageView,
        private val scaleType: ImageView.ScaleType,
        private val loader: PicassoImageLoader
    ) : Callback {
        override fun onSuccess() {
            view.scaleType = scaleType
        }

        override fun onError(e: Exception) {
            loader.showPlaceholder(view)
        }
    }

    private fun loadUrl(url: String, imageView: ImageView, scaleType: ImageView.ScaleType) {
        if (!isReady()) {
            return
        }

        val creator = Picasso
            .get()
            .load(url)


        // FIT_XY skips fit() and centerCrop(), so the view stretches the full image. Any other
        // scale type gets a view-sized centre crop, and the view's scaleType is changed only on
        // success.
        if (scaleType != ImageView.ScaleType.FIT_XY) {
            creator.centerCrop()
            creator.fit()
        }

        creator.noFade()
        creator.into(imageView, UrlLoadCallback(imageView, scaleType, this))
    }

    class UrlLoadCallback(
        private val view: ImageView,
        private val scaleType: ImageView.ScaleType,
        private val loader: PicassoImageLoader
    ) : Callback {

        override fun onSuccess() {
            view.scaleType = scaleType
        }

        override fun onError(e: Exception) {
            loader.showPlaceholder(view)
        }
    }

    /**
     * Picasso.setSingletonInstance throws IllegalStateException if a singleton already exists, so
     * init() has to run once and before anything calls Picasso.get().
     */
    override fun init(context: Context) {
        this.context = context

        val builder = Picasso.Builder(context)
            .apply {
                downloader(OkHttp3Downloader(context))
                memoryCache(LruCache(context))
            }


        Picasso.setSingletonInstance(builder.build())
    }

    override fun displayImage(url: String, imageView: ImageView) {
        displayImageScaled(url, imageView, ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * An empty URL shows a colour placeholder even before init(). A non-empty URL loads without
     * fit or crop and shows a colour placeholder while it loads.
     */
    override fun displayImageOrColorPlaceholder(url: String, imageView: ImageView, scaleType: ImageView.ScaleType) {

        if (TextUtils.isEmpty(url)) {
            showPlaceholder(imageView)
            return
        }

        if (!isReady()) {
            return
        }

        Picasso
            .get()
            .load(url)
            .placeholder(nextPlaceholder())
            .noFade()
            .into(imageView, UrlScaleCallback(imageView, scaleType, this))
    }

    class UrlScaleCallback(
        private val view: ImageView,
        private val scaleType: ImageView.ScaleType,
        private val loader: PicassoImageLoader
    ) : Callback {
        override fun onSuccess() {
            view.scaleType = scaleType
        }

        override fun onError(e: Exception) {
            loader.showPlaceholder(view)
        }
    }

    /**
     * Whitespace-only URLs count as blank here. For example, " " shows a placeholder, whereas
     * displayImageOrColorPlaceholder only checks for empty and would pass it to Picasso.
     */
    override fun displayImageScaled(url: String, imageView: ImageView, scaleType: ImageView.ScaleType) {

        if (url.isNotBlank()) {
            loadUrl(url, imageView, scaleType)
        } else {
            showPlaceholder(imageView)
        }
    }

    /**
     * Clears both pools first, so each call replaces the colours rather than appending. A colour
     * that fails to parse stops the loop with the pools partly filled.
     */
    override fun setPlaceholderColors(placeholderColors: List<String>) {
        placeholderDrawables.clear()
        colorDrawables.clear()
        placeholderColors.forEach {
            val shape = GradientDrawable().apply {
                setColor(Color.parseColor("#$it"))
                setShape(GradientDrawable.OVAL)
            }
            placeholderDrawables.add(shape)
            colorDrawables.add(ColorDrawable(Color.parseColor("#$it")))
        }
    }

    /**
     * No URL check here. The caller's placeholder resource and Callback are used as given, and the
     * view's scaleType is left unchanged.
     */
    override fun displayImageWithCallback(url: String, imageView: ImageView, placeholderResource: Int, callback: Callback) {
        if (!isReady()) {
            return
        }

        Picasso
            .get()
            .load(url)
            .fit()
            .centerCrop()
            .placeholder(placeholderResource)
            .into(imageView, callback)
    }

    override fun displayImageWithListener(url: String, imageView: ImageView, scaleType: ImageView.ScaleType, callback: Callback) {
        // A blank URL shows a placeholder without ever calling the caller's callback.
        if (!url.isNotBlank()) {
            showPlaceholder(imageView)
            return
        }

        if (!isReady()) {
            return
        }

        val creator = Picasso
            .get()
            .load(url)

        if (scaleType != ImageView.ScaleType.FIT_XY) {
            creator.centerCrop()
            creator.fit()
        }

        creator.placeholder(nextPlaceholder())
            .noFade()

        // ForwardingScaleCallback first applies the scale type or the placeholder, then forwards
        // the result to the caller's callback.
        creator.into(imageView, ForwardingScaleCallback(imageView, scaleType, callback, this))
    }

    class ForwardingScaleCallback(
        private val view: ImageView,
        private val scaleType: ImageView.ScaleType,
        private val callback: Callback,
        private val loader: PicassoImageLoader
    ) : Callback {
        override fun onSuccess() {
            view.scaleType = scaleType
            callback.onSuccess()
        }

        override fun onError(e: Exception) {
            loader.showPlaceholder(view)
            callback.onError(e)
        }
    }

    class PlaceholderScaleCallback (
        private val view: ImageView,
        private val scaleType: ImageView.ScaleType,
        private val loader: PicassoImageLoader
    ) : Callback {
        override fun onSuccess() {
            view.scaleType = scaleType
        }

        override fun onError(e: Exception) {
            loader.showPlaceholder(view)
        }
    }

    /**
     * No URL check here. fit and centerCrop always apply, and scaleType (CENTER_CROP by default in
     * the interface) is set on the view only after success.
     */
    override fun displayImageWithPlaceholder(url: String, imageView: ImageView, @DrawableRes placeHolderResource: Int, scaleType: ImageView.ScaleType) {
        if (!isReady()) {
            return
        }

        Picasso
            .get()
            .load(url)
            .fit()
            .centerCrop()
            .placeholder(placeHolderResource)
            .into(imageView, PlaceholderScaleCallback(imageView, scaleType, this))
    }

    override fun displayResource(res: Int, imageView: ImageView) {
        loadResource(res, imageView, ImageView.ScaleType.CENTER_CROP)
    }

    /**
     * An empty URL gets a colour placeholder directly, even before init().
     */
    override fun displayImageWithError(url: String, imageView: ImageView, @DrawableRes resError: Int) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(nextPlaceholder())
            return
        }

        if (!isReady()) {
            return
        }

        Picasso
            .get()
            .load(url)
            .fit()
            .centerCrop()
            .placeholder(nextPlaceholder())
            .noFade()
            .into(imageView, PlaceholderErrorCallback(imageView, resError))
    }

    /**
     * For an empty URL, or before init(), it returns without calling either listener method.
     */
    override fun loadBitmap(url: String, width: Int, height: Int, listener: ImageLoader.LoadCallback) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        if (!isReady()) {
            return
        }

        val picassoCreator = Picasso
            .get()
            .load(url)

        // Resizing needs both dimensions: 200 by -1 loads full size. onlyScaleDown leaves images
        // smaller than width by height at their own size.
        if (width != -1 && height != -1) {
            picassoCreator.resize(width, height).onlyScaleDown()
        }

        picassoCreator.fetch(object : Callback {
            override fun onError(e: Exception) {
                listener.onFailure()
            }

            override fun onSuccess() {
                // the blocking bitmap fetch runs off the calling thread
                Observable.just(picassoCreator)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({
                        try {
                            // onLoaded runs on an io-scheduler thread, not the main thread, so a
                            // listener that touches views must switch threads itself.
                            listener.onLoaded(it.get())
                        } catch (e: IOException) {
                            listener.onFailure()
                        }
                    }, {
                        // Any other error in the subscription, including one thrown from onLoaded,
                        // also ends in onFailure.
                        listener.onFailure()
                    })
            }
        })
    }

    private fun showPlaceholder(imageView: ImageView) {
        imageView.setImageDrawable(nextPlaceholder())
    }

    /**
     * True once init() has stored a context; it never becomes false again.
     */
    fun isReady() = context != null
}
