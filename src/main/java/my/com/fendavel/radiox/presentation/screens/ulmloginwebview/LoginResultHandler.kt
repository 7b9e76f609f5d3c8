/*
 * Callback for login view actions: a BackAction makes the coordinator finish, and every other
 * action is ignored with no effect.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

class LoginResultHandler(
    private val coordinator: UlmLoginWebViewCoordinator
) : (UlmLoginViewContract.UlmLoginAction) -> Unit {
    override fun invoke(action: UlmLoginViewContract.UlmLoginAction) {
        onLoginResult(action)
    }

    fun onLoginResult(action: UlmLoginViewContract.UlmLoginAction) {
        if (action is UlmLoginViewContract.UlmLoginAction.BackAction) {
            coordinator.finish()
        }
    }
}
