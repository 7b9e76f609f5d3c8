/*
 * Binds sponsorship imagery to the home layout from a sponsorship and a sticky flag. When the
 * sponsorship is enabled it loads both images, then shows each view according to its own enabled
 * flag and sticky; when it is disabled nothing is touched, so the views keep their earlier images
 * and visibility.
 */
package my.com.fendavel.radiox.presentation.screens.home

import app.adapters.UiHelper
import app.databinding.HomeFragmentBinding
import io.reactivex.functions.BiFunction
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship

internal class SponsorshipBinder(private val binding: HomeFragmentBinding) :
    BiFunction<ClientDominationSponsorship, Boolean, Unit> {

    override fun apply(sponsorship: ClientDominationSponsorship, sticky: Boolean) {
        // Draw the sponsorship data
        if (sponsorship.isEnabled) {
            // Both images load regardless of their per-item flags, so a view hidden now already
            // holds its image.
            GlideImageLoaderProvider.imageLoader.displayImage(
                sponsorship.floatingIcon.imageUrl,
                binding.ivFloatingIconAds
            )
            GlideImageLoaderProvider.imageLoader.displayImage(
                sponsorship.appBarBanner.imageUrl,
                binding.header.ivAppBarBannerWhite
            )
            // sticky decides which one shows: the floating icon only when not sticky, the banner only
            // when sticky.
            UiHelper.setVisibilityState(
                binding.ivFloatingIconAds,
                sponsorship.floatingIcon.isEnabled && !sticky
            )
            UiHelper.setVisibilityState(
                binding.header.ivAppBarBannerWhite,
                sponsorship.appBarBanner.isEnabled && sticky
            )
        }
    }
}
