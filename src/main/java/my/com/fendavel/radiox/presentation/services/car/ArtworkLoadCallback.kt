/*
 * Image-load callback that stores the loaded bitmap as the media service's artwork, then calls
 * applyArtworkMetadata; a failed load does nothing.
 */
package my.com.fendavel.radiox.presentation.services.car

import android.graphics.Bitmap
import my.com.fendavel.android.shared.commons.images.ImageLoader

class ArtworkLoadCallback(private val mediaService: CarMediaBrowserService) : ImageLoader.LoadCallback {
    override fun onLoaded(loadedImage: Bitmap) {
        mediaService.artwork = loadedImage
        mediaService.applyArtworkMetadata()
    }

    override fun onFailure() {
    }
}
