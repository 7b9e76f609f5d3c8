package my.com.fendavel.radiox.presentation.screens.home

import app.adapters.UiHelper
import app.databinding.HomeFragmentBinding
import kotlin.Pair
import my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider

internal class HomeEventImageHandler(private val binding: HomeFragmentBinding) :
    (Pair<Boolean, String>) -> Unit {

    override fun invoke(eventImage: Pair<Boolean, String>) {
        // first enables the image and second is its URL. When disabled, the view is hidden.
        if (eventImage.first) {  // Image is enabled
            GlideImageLoaderProvider
                .imageLoader
                .displayImage(eventImage.second, binding.header.ivHomeEvent)
            UiHelper.setVisibilityState(binding.header.ivHomeEvent, true)
        } else {
            UiHelper.setVisibilityState(binding.header.ivHomeEvent, false)
        }
    }
}
