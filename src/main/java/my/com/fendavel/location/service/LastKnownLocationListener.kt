/*
 * Acts as a location callback that completes a Single with the location it is invoked with.
 */
package my.com.fendavel.location.service

import android.location.Location

import io.reactivex.SingleEmitter
/**
 * Passes a received location on to [location].
 */
class LastKnownLocationListener protected constructor() : (Location) -> Unit {
    /**
     * Must be assigned before invoke runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var location: SingleEmitter<Location>

    override fun invoke(location: Location) {
        this.location.onSuccess(location)
    }
}
