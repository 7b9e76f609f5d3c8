/*
 * Pairs each game kind with a lowercase type string, for example LUCKY_DRAW with "luckydraw".
 */
package my.com.fendavel.radiox.core.models

enum class GameType(val type: String) {
    SPIN_TO_WIN("spinwin"),
    LUCKY_DRAW("luckydraw")
}
