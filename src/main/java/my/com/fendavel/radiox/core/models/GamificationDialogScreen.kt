/*
 * Names the quit, forfeit, discard and attempt- or chance-limit dialogs a game flow can show.
 */
package my.com.fendavel.radiox.core.models

enum class GamificationDialogScreen {
    QUIT_DIALOG,
    QUIT_UNCLAIMED_DIALOG,
    QUIT_FORFEIT_ATTEMPT_DIALOG,
    MAX_ATTEMPT_DIALOG,
    MAX_CHANCE_DIALOG,
    QUIT_DISCARD_INFORMATION
}
