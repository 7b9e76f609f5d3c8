/*
 * Lazily builds one GoogleAdService and returns that same instance to every caller, whether they
 * use the property or the function.
 */
package app.adapters

import my.com.fendavel.ads.service.AdService
import my.com.fendavel.ads.service.GoogleAdService

/**
 * Holder object for the AdService.
 */
class AdServiceHolder {
    companion object {
        private var sharedAdService: AdService? = null

        /**
         * Renames the Java getter to adService() so it does not clash with getAdService().
         */
        @get:JvmName("adService")
        val adService: AdService get() = getAdService()

        fun getAdService(): AdService {
            if (sharedAdService == null) {
                sharedAdService = GoogleAdService()
            }
            return sharedAdService!!
        }
    }
}
