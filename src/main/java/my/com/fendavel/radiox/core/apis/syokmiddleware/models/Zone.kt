/*
 * Zone whose id getter returns the mutable zon, so reassigning zon changes id.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import my.com.fendavel.radiox.core.models.ZoneModel

data class Zone(
    var zon: String,
    override val name: String,
) : ZoneModel {
    override val id: String
        get() = zon
}
