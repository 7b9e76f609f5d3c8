/*
 * Turns the Unit completion signal into a constant empty string.
 */
package my.com.fendavel.radiox.core.repositories.config

internal object UpdateUserConfigByDeviceIdResultMapper : (Unit) -> String {
    override fun invoke(it: Unit): String {
        return ""
    }
}
