/*
 * Applies a SpinAndWheelViewSetting to the wheel screen in a fixed order: root background color,
 * two binding variables, the thank-you image, then the image in logoView. Each step is skipped
 * when its string is empty, so an empty field leaves that view as it was.
 */
package my.com.fendavel.radiox.presentation.screens.games

import android.graphics.Color
import com.bumptech.glide.Glide
import app.databinding.WheelScreenBinding
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.radiox.core.models.SpinAndWheelViewSetting
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

internal class SpinAndWheelFragmentApplySetting(
    private val binding: WheelScreenBinding,
    private val fragment: SpinAndWheelFragment
) : (SpinAndWheelViewSetting) ->  Unit {
    override fun invoke(setting: SpinAndWheelViewSetting) {
        applySetting(setting)
    }

    private fun applySetting(setting: SpinAndWheelViewSetting) {
        // A non-empty value must be a color string that Color.parseColor accepts, such as
        // "#FF0000". Any other string makes it throw IllegalArgumentException.
        if (setting.backgroundColor.isNotEmpty()) {
            binding.rootLayout.setBackgroundColor(Color.parseColor(setting.backgroundColor))
        }
        if (setting.logoUrl.isNotEmpty()) {
            binding.wheelTitle = setting.logoUrl
        }
        if (setting.spinButtonUrl.isNotEmpty()) {
            binding.wheelSubtitle = setting.spinButtonUrl
        }
        if (setting.thankYouImageUrl.isNotEmpty()) {
            ImageLoaderProvider.getInstance().displayImage(
                setting.thankYouImageUrl,
                binding.layoutThankYou.ivThankYou
            )
        }
        if (setting.backgroundUrl.isNotEmpty()) {
            // Glide uses RootActivity's base context when the host is one. Otherwise it uses
            // requireContext(), which throws if the fragment is not attached.
            val activityContext = (fragment.activity as? RootActivity)?.baseContext ?: fragment.requireContext()
            Glide.with(activityContext)
                .load(setting.backgroundUrl)
                .into(binding.logoView)
        }
    }
}
