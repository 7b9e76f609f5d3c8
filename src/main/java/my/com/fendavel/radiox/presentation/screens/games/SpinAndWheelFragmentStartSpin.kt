/*
 * Prepares the wheel screen for a spin. It locks the three spin options, resets the wheel, hides
 * the hint and optionally starts the spin sound.
 */
package my.com.fendavel.radiox.presentation.screens.games

import android.view.View
import app.databinding.WheelScreenBinding

class SpinAndWheelFragmentStartSpin(
    private val binding: WheelScreenBinding
) : Function1<Pair<Boolean, String>, Unit> {
    override fun invoke(soundAndUrl: Pair<Boolean, String>) {
        this.startSpin(soundAndUrl)
    }

    fun startSpin(soundAndUrl: Pair<Boolean, String>) {
        // The options stay unclickable after this call. Nothing in this class makes them clickable
        // again.
        binding.spinOptionsLayout.firstOption.isClickable = false
        binding.spinOptionsLayout.secondOption.isClickable = false
        binding.spinOptionsLayout.thirdOption.isClickable = false
        // The wheel is reset before any sound starts, so playback always begins on a freshly reset
        // wheel.
        binding.wheelView.resetWheel()
        binding.spinHint.visibility = View.GONE
        // The spin sound plays only when first is true. Otherwise the url in second is unused.
        if (soundAndUrl.first) {
            binding.wheelView.playSpinSound(soundAndUrl.second)
        }
    }
}
