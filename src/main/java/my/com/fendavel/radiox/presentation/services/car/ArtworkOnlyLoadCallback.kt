/*
 * Image-load callback that only stores the loaded bitmap as the service's artwork, without calling
 * applyArtworkMetadata; a failed load does nothing.
 */
package my.com.fendavel.radiox.presentation.services.car

import android.graphics.Bitmap
import my.com.fendavel.android.shared.commons.images.ImageLoader

class ArtworkOnlyLoadCallback(
    private val mediaService: CarMediaBrowserService
) : ImageLoader.LoadCallback {
    override fun onLoaded(loadedImage: Bitmap) {
        mediaService.artwork = loadedImage
    }

    override fun onFailure() {
    }
}
