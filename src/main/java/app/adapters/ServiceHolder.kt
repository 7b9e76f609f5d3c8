/*
 * Hands every caller the same DefaultAppService, whether through the property or through
 * getService(), which the property calls.
 */
package app.adapters

import app.services.AppService
import app.services.DefaultAppService

/**
 * Holder for the shared AppService instance, created on first use.
 */
class ServiceHolder {
    companion object {
        private var sharedAppService: AppService? = null

        /**
         * Renames the Java getter to service() so it does not clash with getService().
         */
        @get:JvmName("service")
        val service: AppService get() = getService()

        fun getService(): AppService {
            if (sharedAppService == null) {
                sharedAppService = DefaultAppService()
            }
            return sharedAppService!!
        }
    }
}
