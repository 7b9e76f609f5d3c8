package my.com.fendavel.radiox.presentation.screens.home

import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.streaming.AfrConfig
import com.obleno.sdk.OblenoSDK

/**
 * Sets the ObleNo AFR config when a non-empty value arrives, otherwise clears it.
 */
class HomeFragmentBindViewData46() : Function1<String?, Unit> {
    override fun invoke(p0: String?) {
        // Null and "" both take the clearing branch; a string of spaces has a non-zero length, so
        // it is set as the config value.
        if (p0 != null && p0.length != 0) {
            // Only the last argument comes from the emitted value; the protocol, host and path are
            // fixed.
            OblenoSDK.setAfrConfig(AfrConfig(OblenoAdRequest.HttpProtocol.HTTP, "ads.delivery.example", "www/delivery/afr.php", p0))
        } else {
            // Passing null clears any config set by an earlier emission.
            OblenoSDK.setAfrConfig(null)
        }
    }
}
