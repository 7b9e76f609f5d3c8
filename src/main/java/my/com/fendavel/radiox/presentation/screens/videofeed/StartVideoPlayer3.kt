/*
 * Writes a station's vastTag into the shared adTagUri reference; repeated calls overwrite it,
 * leaving the last station's tag.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import kotlin.jvm.internal.Ref
import my.com.fendavel.radiox.core.models.RadioStationModel

internal class StartVideoPlayer3(val adTagUri: Ref.ObjectRef<String?>) : (RadioStationModel) -> Unit {
    override fun invoke(t: RadioStationModel) {
        this.adTagUri.element = t.vastTag
    }
}
