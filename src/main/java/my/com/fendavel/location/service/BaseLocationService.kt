package my.com.fendavel.location.service

import android.Manifest
import android.content.Context

import app.time.PermissionHelper

import io.reactivex.Single
import io.reactivex.SingleEmitter
/**
 * Base location utils for easy location fetch
 */
abstract class BaseLocationService(private val context: Context) : LocationService {

    /**
     * Check if [Manifest.permission.ACCESS_FINE_LOCATION] permission was granted to this app
     * @return true when permission is granted, otherwise, return false
     */
    override fun hasLocationPermission(): Single<Boolean> =
        Single.create { checkPermissionAndEmit(this, it) }

    companion object {
        /**
         * This always succeeds with true or false. A missing permission is never an error here,
         * unlike in getCurrentLocation.
         */
        private fun checkPermissionAndEmit(base: BaseLocationService, emit: SingleEmitter<Boolean>) {
            if (PermissionHelper.hasPermission(base.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                emit.onSuccess(true)
            } else {
                emit.onSuccess(false)
            }
        }
    }
}
