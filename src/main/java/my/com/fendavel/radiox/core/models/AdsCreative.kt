/*
 * Holds a VAST Creative's optional CompanionAds block. If that element is absent, companion stays
 * null and parsing does not fail.
 */
package my.com.fendavel.radiox.core.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creative", strict = false)
data class AdsCreative(

    @field:Element(name = "CompanionAds", required = false)
    @param:Element(name = "CompanionAds", required = false)
    var companion: AdsCompanionAds? = null
)
