/*
 * Factory that builds a new InflatedDialogFragment on every invocation, so no dialog instance is
 * shared.
 */
package my.com.fendavel.radiox.presentation.screens.games

import app.dialog.InflatedDialogFragment

object SpinAndWheelFragmentNewLoadingDialog : Function0<InflatedDialogFragment> {
    override fun invoke(): InflatedDialogFragment {
        return InflatedDialogFragment()
    }
}
