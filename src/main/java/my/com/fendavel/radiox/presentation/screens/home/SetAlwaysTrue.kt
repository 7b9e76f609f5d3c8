/*
 * Maps every Unit signal to true, whatever arrives.
 */
package my.com.fendavel.radiox.presentation.screens.home

object SetAlwaysTrue : Function1<Unit, Boolean> {

  override fun invoke(it: Unit) = true
}
