/*
 * Image-loader callback for the audio player service's album art. Device bandwidth sampling stops
 * whether the load succeeds or fails. A loaded bitmap is set as the album art, and then the player
 * notification is hidden.
 */
package my.com.fendavel.radiox.presentation.services.player

import android.graphics.Bitmap
import com.facebook.network.connectionclass.DeviceBandwidthSampler
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.images.ImageLoader
import my.com.fendavel.player.AstroExoPlayer
import app.logging.AndroidLogger
import schedulers.AppSchedulers

internal class AlbumArtLoadCallback(
		private val sampler: DeviceBandwidthSampler,
		private val service: AudioPlayerService
) : ImageLoader.LoadCallback {
	override fun onLoaded(loadedImage: Bitmap) {
		sampler.stopSampling()

		service.setAlbumArt(loadedImage)

		val schedulers = AppSchedulers.get()

		// just(Unit) with observeOn moves the hide call onto the main thread; any error is logged
		// and not rethrown.
		Observable.just(Unit)
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.mainThread())
				.subscribe({ _ ->
					if (service.player is AstroExoPlayer) service.playerNotificationManager.hide()
				}, {
					AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
				})
	}

	override fun onFailure() {
		sampler.stopSampling()
	}
}
