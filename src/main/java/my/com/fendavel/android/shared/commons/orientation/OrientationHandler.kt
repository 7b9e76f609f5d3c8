/*
 * Common contract for orientation policies built by the factory.
 */
package my.com.fendavel.android.shared.commons.orientation

interface OrientationHandler {
    fun setOrientation(newOrientation: Int)
    fun enable()
    fun disable()
}
