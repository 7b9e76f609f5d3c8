/*
 * Read-only contract pairing a uuid string with an integer timer.
 */
package my.com.fendavel.radiox.core.models

interface EventOtpInfo {
    val uuid: String
    val timer: Int
}
