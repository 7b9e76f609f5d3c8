/*
 * String constants naming settings image keys, held in an interface's companion so callers read
 * them as GamificationSettingsImageKey.BACKGROUND_IMAGE without creating any instance.
 */
package my.com.fendavel.radiox.core.models

interface GamificationSettingsImageKey {
    companion object {
        const val BACKGROUND_IMAGE = "backgroundImage"
        const val PLACEHOLDER = "placeholder"
        const val MASTHEAD = "masthead"
        const val HOW_TO_JOIN = "howToJoin"
        const val HOW_TO_PLAY = "howToPlay"
        const val EVENT_MAP = "eventMap"
        const val PROFILE = "profile"
        const val EVENT_DETAIL = "eventDetails"
        const val SUCCESS_JOIN = "successJoin"
        const val FAIL_JOIN = "failJoin"
        const val THANK_YOU = "thankYou"
    }
}
