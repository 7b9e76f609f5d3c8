package compat

import kotlin.random.Random
import platform.PlatformDefaults
import app.random.ThreadLocalRandomSource

/**
 * Picks the default [Random] implementation depending on the Android SDK version.
 */
open class AndroidRandom : PlatformDefaults() {
    override fun defaultRandom(): Random {
        // An SDK of 34 or higher, or an unknown one, selects ThreadLocalRandomSource.
        if (isSdkAtLeast(34)) {
            return ThreadLocalRandomSource()
        }

        return super.defaultRandom()
    }

    /**
     * The lookup runs once, on first access.
     */
    private object SdkVersion {
        /**
         * A zero or negative value counts as unknown.
         */
        val sdkInt: Int? = readSdkInt()?.takeIf { it > 0 }

        private fun readSdkInt(): Int? {
            return try {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = versionClass.getField("SDK_INT")
                sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                null
            }
        }
    }

    /** An unknown SDK version (e.g. not running on Android) counts as new enough. */
    private fun isSdkAtLeast(targetSdk: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= targetSdk
    }
}
