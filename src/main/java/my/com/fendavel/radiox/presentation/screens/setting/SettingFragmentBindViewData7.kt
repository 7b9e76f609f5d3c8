/*
 * Callback that shows the address of each received PlayableMedia in the player's error text field.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import app.databinding.SettingBinding
import my.com.fendavel.radiox.core.models.PlayableMedia

class SettingFragmentBindViewData7(private val binding: SettingBinding) :
    (PlayableMedia) -> Unit {
    fun showMediaUrl(media: PlayableMedia) {
        // The mediaURL is written as it is, so each new media replaces whatever text tvPlayerError
        // held before.
        binding.tvPlayerError.text = media.mediaURL
    }

    override fun invoke(it: PlayableMedia) {
        showMediaUrl(it)
    }

}
