/*
 * Maps one VAST Companion element onto nullable fields using Simple XML. Unknown child elements
 * are skipped because strict is false.
 */
package my.com.fendavel.radiox.core.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Each element here is required by default, so a Companion missing any of them fails to
 * deserialize.
 */
@Root(name = "Companion", strict = false)
data class AdsCompanion @JvmOverloads constructor(
    @field:Element(name = "StaticResource")
    @param:Element(name = "StaticResource")
    var staticResource: String? = null,

    @field:Element(name = "CompanionClickThrough")
    @param:Element(name = "CompanionClickThrough")
    var companionClickThroughUrl: String? = null,

    @field:Element(name = "CompanionClickTracking")
    @param:Element(name = "CompanionClickTracking")
    var companionClickTrackingUrl: String? = null,

    @field:Element(name = "TrackingEvents")
    var trackingEvents: TrackingEvents? = null
)
