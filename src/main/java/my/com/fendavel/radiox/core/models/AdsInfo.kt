/*
 * Top-level model for a VAST document. Path steps through the Ad element, so InLine is read from
 * VAST/Ad/InLine.
 */
package my.com.fendavel.radiox.core.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root

@Root(name = "VAST", strict = false)
data class AdsInfo(
    @field:Element(name = "InLine")
    @field:Path("Ad")
    @param:Element(name = "InLine")
    @param:Path("Ad")
    var adsInline: AdsInline? = null
)
