package my.com.fendavel.radiox.presentation.screens.setting

import io.reactivex.Observable
import io.reactivex.ObservableSource
object ToEmptyString : (Unit) -> ObservableSource<out String> {
	override fun invoke(it: Unit): ObservableSource<out String> {
		// The Unit input is ignored; always passes an empty string to Observable.just.
		return Observable.just("")
	}
}
