/*
 * Describes alert dialogs as sets of Android string resource IDs plus literal title and message
 * strings, and supplies a catalogue of ready-made instances in the companion object. Each preset
 * is a singleton anonymous object created once and shared by every caller, so nothing builds new
 * instances. Every preset leaves both literal strings empty and carries its text only through
 * R.string identifiers. The presets differ in whether the negative button ID holds a string
 * resource or -1.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.R

/**
 * Implementations are plain value holders with no behaviour. Every shown implementation declares
 * its members as vals, so a preset's contents cannot change after creation.
 */
interface AlertDialogModel {
    /**
     * Android R.string identifier for the title. It is paired with dialogTitle, which every preset
     * below sets to an empty string.
     */
    val dialogTitleResourceId: Int
    /**
     * Literal title text. All companion presets leave it as "", so their title comes only from
     * dialogTitleResourceId.
     */
    val dialogTitle: String
    /**
     * Message resource ID, the counterpart of dialogTitleResourceId for the body text.
     */
    val dialogMessageResourceId: Int
    /**
     * Literal message text, empty in every preset here, so the message also comes only from its
     * resource ID.
     */
    val dialogMessage: String
    /**
     * Resource ID for the positive button label. Every preset except EMPTY_MODEL sets a real
     * string resource here.
     */
    val positiveDialogCTAResourceId: Int
    /**
     * Resource ID for the negative button label. Seven presets set a string resource, while the
     * other eighteen and EMPTY_MODEL hold -1.
     */
    val negativeDialogCTAResourceId: Int

    /**
     * Members are read as AlertDialogModel.NAME. Each object is built once when the companion
     * initialises, so all callers share the same instance.
     */
    companion object {
        /**
         * Holds 0 for the title, message and positive IDs, but -1 for the negative ID, matching
         * most presets below. Its two strings are empty as well.
         */
        val EMPTY_MODEL = object : AlertDialogModel {
            override val dialogTitleResourceId = 0
            override val dialogTitle = ""
            override val dialogMessageResourceId = 0
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = 0
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Shares its title resource, lbl_ok positive label and -1 negative with the record-audio
         * preset below. Only the message resource differs.
         */
        val SHOW_RATIONALE_PERMISSION_LOCATION = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.permission_is_required
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.location_permission_of_deny_access_location_services
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.lbl_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Identical to the location rationale except for its message resource.
         */
        val SHOW_RATIONALE_PERMISSION_RECORD_AUDIO = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.permission_is_required
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.microphone_permission_denied_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.lbl_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Unlike the other two permission presets, this one has its own title. It also sets a yes
         * positive label and a cancel resource for the negative button.
         */
        val SHOW_RATIONALE_PERMISSION_READ_STORAGE = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.storage_permission_required_title
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.storage_permission_required_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.yes
            override val negativeDialogCTAResourceId = R.string.storage_permission_required_cancel
        }

        /**
         * Sets both buttons, using continue_text and lbl_cancel, and takes its title and message
         * from the post_notification_rationale resources.
         */
        val SHOW_NOTIFICATION_SETTING_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.post_notification_rationale_title
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.post_notification_rationale_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.continue_text
            override val negativeDialogCTAResourceId = R.string.lbl_cancel
        }

        /**
         * Uses a dedicated positive label resource instead of the shared lbl_ok. The negative ID
         * is -1.
         */
        val CONNECTION_ERROR_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.alert_dialog_title_connection_error
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.alert_dialog_message_connection_error
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.alert_dialog_btn_title_connection_error
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Same button setup as the permission rationales: lbl_ok positive and -1 negative.
         */
        val LOW_CONNECTION = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.alert_dialog_title_slow_connection
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.alert_dialog_message_slow_connection
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.lbl_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Title and message come from the disable_audio_feedback resources. Its buttons match
         * LOW_CONNECTION.
         */
        val FEEDBACK_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.disable_audio_feedback_title
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.disable_audio_feedback_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.lbl_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Another lbl_ok, -1 preset. Its text comes from the sensors resources.
         */
        val SHOW_NO_SENSOR_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.sensors_are_required
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.sensors_permission_missing
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.lbl_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Uses R.string.ok and R.string.cancel, which are separate resources from lbl_ok and
         * lbl_cancel elsewhere. Editing one set of labels leaves the other unchanged.
         */
        val LOGOUT_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.logout
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.logout_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.ok
            override val negativeDialogCTAResourceId = R.string.cancel
        }

        /**
         * Uses btn_ok, a third OK resource besides lbl_ok and ok. LOGOUT_FAILED_DIALOG below
         * shares this positive label and the login_failed title.
         */
        val LOGIN_FAILED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.login_failed
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.please_try_again
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.btn_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Differs from LOGIN_FAILED_DIALOG only in its message resource, logout_failed_try_again.
         */
        val LOGOUT_FAILED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.login_failed
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.logout_failed_try_again
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.btn_ok
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Its positive label resource is also used by LIVE_STREAM_HAS_ENDED, so rewording that
         * string changes both dialogs.
         */
        val LOGIN_EXPIRED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.registration_login_expired_title
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.registration_login_expired_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.registration_login_expired_cta
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Takes its title and message from the stream_escalate resources. It borrows the positive
         * label of LOGIN_EXPIRED_DIALOG.
         */
        val LIVE_STREAM_HAS_ENDED = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.alert_dialog_title_stream_escalate
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.alert_dialog_message_stream_escalate
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.registration_login_expired_cta
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * The positive label is R.string.login, and there is no negative resource, only -1.
         */
        val LOGIN_REQUIRED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.login_is_required
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.login_required_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.login
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * All three text resources come from the start_session_failed group. The negative ID is
         * -1.
         */
        val START_SESSION_FAILED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.start_session_failed
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.start_session_failed_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.start_session_failed_cta
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Both buttons carry their own resources from the location_has_changed group,
         * location_has_changed_okay and location_has_changed_login.
         */
        val LOCATION_CHANGED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.location_has_changed
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.location_has_changed_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.location_has_changed_okay
            override val negativeDialogCTAResourceId = R.string.location_has_changed_login
        }

        /**
         * Title, message and positive label come from the offensive_words_detected resources. The
         * negative ID is -1.
         */
        val OFFENSIVE_WORDS_DETECTED_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.offensive_words_detected
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.offensive_words_detected_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.offensive_words_detected_cta
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Uses the generic confirmation_message resource. The folder and episode variants below
         * each have their own set of four resources instead.
         */
        val DELETE_CONFIRMATION_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.delete_confirmation
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.confirmation_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.delete
            override val negativeDialogCTAResourceId = R.string.delete_confirmation_cancel
        }

        /**
         * All four resources are specific to folders, so changing them leaves the other delete
         * presets untouched.
         */
        val DELETE_FOLDER_CONFIRMATION_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.delete_folder_confirmation
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.delete_folder_confimation_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.delete_folder_cta
            override val negativeDialogCTAResourceId = R.string.delete_folder_cancel
        }

        /**
         * Same four-resource layout as the folder variant, drawn from the delete_episode group.
         */
        val DELETE_EPISODE_CONFIRMATION_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.delete_episode_confirmation
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.delete_episode_confimation_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.delete_episode_cta
            override val negativeDialogCTAResourceId = R.string.delete_episode_cancel
        }

        /**
         * Single-button layout with -1 negative. Its three text resources come from the
         * empty_folder_name group.
         */
        val PROMPT_FOLDER_EMPTY_NAME_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.alert_dialog_title_empty_folder_name
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.alert_dialog_message_empty_folder_name
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.alert_dialog_btn_empty_folder_name
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Title, message and positive label come from the multiple_episodes_downloaded resources.
         * The positive label is the go_to_my_downloads string.
         */
        val NOT_ENOUGH_STORAGE_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.multiple_episodes_downloaded_title
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.multiple_episodes_downloaded_message
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.multiple_episodes_downloaded_go_to_my_downloads
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Text comes from the could_not_download resources. The negative ID is -1.
         */
        val ERROR_DOWNLOADING_DIALOG = object : AlertDialogModel {
            override val dialogTitleResourceId = R.string.alert_dialog_title_could_not_download
            override val dialogTitle = ""
            override val dialogMessageResourceId = R.string.alert_dialog_message_could_not_download
            override val dialogMessage = ""
            override val positiveDialogCTAResourceId = R.string.alert_dialog_btn_could_not_download
            override val negativeDialogCTAResourceId = -1
        }

        /**
         * Declares explicit Int and String types where earlier presets rely on inference. The
         * values have the same types either way.
         */
        val ERROR_STICKER_COULD_NOT_FIND_WHATSAPP = object : AlertDialogModel {
            override val dialogTitleResourceId: Int = R.string.could_not_find_whatsapp_title
            override val dialogTitle: String = ""
            override val dialogMessageResourceId: Int = R.string.could_not_find_whatsapp_msg
            override val dialogMessage: String = ""
            override val positiveDialogCTAResourceId: Int = R.string.lbl_ok
            override val negativeDialogCTAResourceId: Int = -1

        }

        /**
         * Reuses the title resource of the preset above and differs only in its message,
         * add_pack_error_msg.
         */
        val ERROR_STICKER_ADD_PACK_ERROR = object : AlertDialogModel {
            override val dialogTitleResourceId: Int = R.string.could_not_find_whatsapp_title
            override val dialogTitle: String = ""
            override val dialogMessageResourceId: Int = R.string.add_pack_error_msg
            override val dialogMessage: String = ""
            override val positiveDialogCTAResourceId: Int = R.string.lbl_ok
            override val negativeDialogCTAResourceId: Int = -1
        }
    }
}
