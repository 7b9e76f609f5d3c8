package my.com.fendavel.radiox.core.models

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * The TrackingEvents element of a VAST Companion: one Tracking entry per event, each holding the
 * URL to call when that event happens.
 */
@Root(name = "TrackingEvents", strict = false)
class TrackingEvents {
    @field:ElementList(entry = "Tracking", inline = true, required = false)
    var tracking: MutableList<Tracking>? = null
}

@Root(name = "Tracking", strict = false)
class Tracking {
    @field:Attribute(name = "event", required = false)
    var event: String? = null

    @field:Text(required = false)
    var url: String? = null
}
