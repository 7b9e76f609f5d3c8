/*
 * Reads the Creatives wrapper element as a list and deserializes each of its children as an
 * AdsCreative.
 */
package my.com.fendavel.radiox.core.models

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Inline", strict = false)
data class AdsInline(
    @field:ElementList(name = "Creatives")
    @param:ElementList(name = "Creatives")
    var creatives: ArrayList<AdsCreative>? = null
)
