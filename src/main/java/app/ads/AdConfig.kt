/*
 * Exposes an ad's unit id and integer type, both possibly absent.
 */
package app.ads

interface AdConfig {
    val adUnitId: String?
    val type: Int?
}
