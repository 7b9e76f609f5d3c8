/*
 * Wraps the single Companion child of a CompanionAds element. Other children are ignored because
 * strict is false.
 */
package my.com.fendavel.radiox.core.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "CompanionAds", strict = false)
data class AdsCompanionAds(
    @field:Element(name = "Companion")
    @param:Element(name = "Companion")
    var adsCompanion: AdsCompanion? = null
)
