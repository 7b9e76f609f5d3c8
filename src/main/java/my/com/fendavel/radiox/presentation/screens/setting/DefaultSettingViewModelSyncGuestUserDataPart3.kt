package my.com.fendavel.radiox.presentation.screens.setting

import io.reactivex.Observable as o_2
import io.reactivex.ObservableSource as r_2

object DefaultSettingViewModelSyncGuestUserDataPart3 : (Unit) -> r_2<out String> {
	override fun invoke(it: Unit): r_2<out String> {
		// The Unit input is ignored; always passes an empty string to o_2.just.
		return o_2.just("")
	}
}
